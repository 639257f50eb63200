// Stand-in for NMS net.minecraft.server.v1_16_R3.Items: the item the plugin names.
package net.minecraft.server.v1_16_R3;

public final class Items {
    public static final Item CHORUS_FRUIT = new Item();

    private Items() {
    }
}
