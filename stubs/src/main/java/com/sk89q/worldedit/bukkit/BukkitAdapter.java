// Stand-in for WorldEdit's com.sk89q.worldedit.bukkit.BukkitAdapter.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.util.Location;

public final class BukkitAdapter {
    private BukkitAdapter() {
    }

    /**
     * Drops yaw and pitch, which WorldEdit's adapt keeps.
     */
    public static Location adapt(org.bukkit.Location location) {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }
}
