// Stand-in for WorldGuard's com.sk89q.worldguard.protection.ApplicableRegionSet: the regions at a point.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Iterator;
import java.util.List;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
    private final List<ProtectedRegion> regions;

    public ApplicableRegionSet(List<ProtectedRegion> regions) {
        this.regions = regions;
    }

    @Override
    public Iterator<ProtectedRegion> iterator() {
        return regions.iterator();
    }

    /** DENY wins over ALLOW; null where no region sets any of the flags. */
    public StateFlag.State queryState(Object subject, StateFlag... flags) {
        StateFlag.State result = null;
        for (ProtectedRegion region : regions) {
            for (StateFlag flag : flags) {
                StateFlag.State state = region.getFlag(flag);
                if (state == StateFlag.State.DENY) {
                    return state;
                }
                result = state != null ? state : result;
            }
        }
        return result;
    }
}
