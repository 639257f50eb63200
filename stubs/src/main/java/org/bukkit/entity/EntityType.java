// Stand-in for Bukkit's org.bukkit.entity.EntityType: the entity kinds the plugin and its runs use.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ENDER_CRYSTAL, EXPERIENCE_ORB, TRIDENT, ARROW, PIG,
    COW, CHICKEN, SLIME, BLAZE, SHEEP, ENDERMAN, CREEPER, MAGMA_CUBE, VINDICATOR, WITCH, WITHER_SKELETON, HOGLIN,
    RABBIT, PHANTOM, PILLAGER, TROPICAL_FISH, STRIDER, ZOMBIE_VILLAGER, GHAST, ZOMBIFIED_PIGLIN
}
