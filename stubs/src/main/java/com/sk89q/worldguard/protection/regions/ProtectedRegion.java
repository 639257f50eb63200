// Stand-in for WorldGuard's com.sk89q.worldguard.protection.regions.ProtectedRegion: a cuboid with members, owners and flags.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.StateFlag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Concrete here, with members and owners as UUID sets; WorldGuard's is abstract, is built through
 * a cuboid subclass and keeps these in a DefaultDomain.
 */
public class ProtectedRegion {
    private final String id;
    private final int[] min;
    private final int[] max;
    private final Set<UUID> members = new HashSet<>();
    private final Set<UUID> owners = new HashSet<>();
    private final Map<StateFlag, StateFlag.State> flags = new HashMap<>();

    public ProtectedRegion(String id, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.id = id;
        this.min = new int[]{minX, minY, minZ};
        this.max = new int[]{maxX, maxY, maxZ};
    }

    @Override
    public String toString() {
        return id;
    }

    public Set<UUID> getMembers() {
        return members;
    }

    public Set<UUID> getOwners() {
        return owners;
    }

    public StateFlag.State getFlag(StateFlag flag) {
        return flags.get(flag);
    }

    public void setFlag(StateFlag flag, StateFlag.State state) {
        flags.put(flag, state);
    }

    public boolean contains(int x, int y, int z) {
        return x >= min[0] && x <= max[0] && y >= min[1] && y <= max[1] && z >= min[2] && z <= max[2];
    }
}
