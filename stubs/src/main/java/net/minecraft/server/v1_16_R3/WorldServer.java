// Stand-in for NMS net.minecraft.server.v1_16_R3.WorldServer: the world's build height.
package net.minecraft.server.v1_16_R3;

public class WorldServer {
    public int getHeight() {
        return 256;
    }
}
