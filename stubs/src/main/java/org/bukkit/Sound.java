// Stand-in for Bukkit's org.bukkit.Sound: the sounds the plugin plays or reads from config.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ITEM_CHORUS_FRUIT_TELEPORT
}
