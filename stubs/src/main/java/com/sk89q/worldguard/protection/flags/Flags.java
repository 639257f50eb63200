// Stand-in for WorldGuard's com.sk89q.worldguard.protection.flags.Flags.
package com.sk89q.worldguard.protection.flags;

public final class Flags {
    public static final StateFlag PVP = new StateFlag("pvp");

    private Flags() {
    }
}
