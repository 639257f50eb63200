// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer: the players the server hands out.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle = new EntityPlayer(this);

    public CraftPlayer(String name, Location location) {
        super(name, location);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
