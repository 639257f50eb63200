// Stand-in for WorldGuard's com.sk89q.worldguard.protection.regions.RegionContainer: the regions of each world.
package com.sk89q.worldguard.protection.regions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.World;

public class RegionContainer {
    private final Map<World, List<ProtectedRegion>> regions = new WeakHashMap<>();

    /**
     * Absent in WorldGuard, which adds regions through a RegionManager.
     */
    public void addRegion(World world, ProtectedRegion region) {
        regions.computeIfAbsent(world, w -> new ArrayList<>()).add(region);
    }

    public RegionQuery createQuery() {
        return new RegionQuery(regions);
    }
}
