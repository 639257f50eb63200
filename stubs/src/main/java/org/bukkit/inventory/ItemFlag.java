// Stand-in for Bukkit's org.bukkit.inventory.ItemFlag.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_POTION_EFFECTS
}
