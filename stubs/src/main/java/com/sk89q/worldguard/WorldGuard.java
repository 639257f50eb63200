// Stand-in for WorldGuard's com.sk89q.worldguard.WorldGuard.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

public final class WorldGuard {
    private static final WorldGuard INSTANCE = new WorldGuard();
    private final WorldGuardPlatform platform = new WorldGuardPlatform();

    public static WorldGuard getInstance() {
        return INSTANCE;
    }

    /**
     * Never null in this stub, whereas WorldGuard's throws until it is enabled.
     */
    public WorldGuardPlatform getPlatform() {
        return platform;
    }
}
