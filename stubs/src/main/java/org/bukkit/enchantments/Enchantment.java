// Stand-in for Bukkit's org.bukkit.enchantments.Enchantment.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public record Enchantment(NamespacedKey key) {
    /**
     * The only constant here, where Bukkit defines every enchantment.
     */
    public static final Enchantment VANISHING_CURSE = new Enchantment(NamespacedKey.minecraft("vanishing_curse"));
}
