// Stand-in for WorldGuard's com.sk89q.worldguard.protection.flags.StateFlag.
package com.sk89q.worldguard.protection.flags;

public record StateFlag(String name) {
    public enum State {
        ALLOW, DENY
    }
}
