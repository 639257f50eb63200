// Stand-in for NMS net.minecraft.server.v1_16_R3.Item.
package net.minecraft.server.v1_16_R3;

public class Item {
}
