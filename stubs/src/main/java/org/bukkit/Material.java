// Stand-in for Bukkit's org.bukkit.Material: the materials the plugin and its runs use, with stack sizes.
package org.bukkit;

import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;

public enum Material {
    /**
     * AIR stacks to 64 in this stub, while Bukkit gives AIR a maximum stack size of 0.
     */
    AIR, STONE, SPAWNER, WHEAT, CARROTS, POTATOES, BEETROOTS,
    TRIDENT(1), PLAYER_HEAD, POTION(1), SUNFLOWER, POPPED_CHORUS_FRUIT, CLAY_BALL, GHAST_TEAR, WHITE_DYE,
    GOLD_NUGGET, FLOWER_BANNER_PATTERN(1), FIREWORK_STAR, HEART_OF_THE_SEA, SHEARS(1), TOTEM_OF_UNDYING(1),
    PIG_SPAWN_EGG, TIPPED_ARROW, CHORUS_FRUIT, ROTTEN_FLESH, IRON_INGOT, CARROT, POTATO, BONE, ARROW, BOW(1),
    GUNPOWDER, BEEF, CHICKEN, PORKCHOP, MUTTON, STRING, SPIDER_EYE, RABBIT, ENDER_PEARL(16), GOLD_INGOT,
    SLIME_BALL, BLAZE_ROD, BLAZE_POWDER, PHANTOM_MEMBRANE, LEATHER, COOKED_BEEF, COOKED_CHICKEN,
    FEATHER, DIAMOND_SWORD(1);

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public BlockData createBlockData() {
        return switch (this) {
            case WHEAT, CARROTS, POTATOES -> new Ageable(this, 7);
            case BEETROOTS -> new Ageable(this, 3);
            default -> new BlockData(this);
        };
    }
}
