// Stand-in for Bukkit's org.bukkit.inventory.EquipmentSlot: the hands an interaction is made with.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
