// Stand-in for Bukkit's org.bukkit.OfflinePlayer.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
