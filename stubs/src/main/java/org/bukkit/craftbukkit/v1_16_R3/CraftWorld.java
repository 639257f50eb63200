// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.CraftWorld: the worlds the server hands out.
package org.bukkit.craftbukkit.v1_16_R3;

import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.World;

public class CraftWorld extends World {
    private final WorldServer handle = new WorldServer();

    public CraftWorld(String name) {
        super(name);
    }

    public WorldServer getHandle() {
        return handle;
    }
}
