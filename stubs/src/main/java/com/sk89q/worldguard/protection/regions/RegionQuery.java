// Stand-in for WorldGuard's com.sk89q.worldguard.protection.regions.RegionQuery.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.protection.ApplicableRegionSet;

import java.util.List;
import java.util.Map;

import org.bukkit.World;

public class RegionQuery {
    private final Map<World, List<ProtectedRegion>> regions;

    RegionQuery(Map<World, List<ProtectedRegion>> regions) {
        this.regions = regions;
    }

    /** The regions of the location's world that hold its block. */
    public ApplicableRegionSet getApplicableRegions(Location location) {
        // Keeps insertion order and has no priorities, unlike WorldGuard's priority-sorted result.
        return new ApplicableRegionSet(regions.getOrDefault(location.world(), List.of()).stream()
                .filter(region -> region.contains((int) Math.floor(location.x()), (int) Math.floor(location.y()), (int) Math.floor(location.z())))
                .toList());
    }
}
