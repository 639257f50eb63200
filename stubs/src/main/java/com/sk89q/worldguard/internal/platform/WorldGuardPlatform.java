// Stand-in for WorldGuard's com.sk89q.worldguard.internal.platform.WorldGuardPlatform.
package com.sk89q.worldguard.internal.platform;

import com.sk89q.worldguard.protection.regions.RegionContainer;

/**
 * A class here, where WorldGuard declares an interface.
 */
public class WorldGuardPlatform {
    private final RegionContainer regionContainer = new RegionContainer();

    public RegionContainer getRegionContainer() {
        return regionContainer;
    }
}
