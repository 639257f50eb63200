/*
 * Defines the catalogue of custom items the plugin can give out. Each constant pairs three values:
 * a colour-translated display name read from the plugin configuration, the base material of the
 * stack, and an id used as the key of a persistent-data tag. The display names are read once, when
 * the enum class is first loaded, so a later configuration reload leaves them unchanged unless
 * setName is called. The static getItem reads a stack's persistent data under one constant's key
 * and maps the stored text back to a constant.
 */
package ru.Quavenex;

import static org.bukkit.ChatColor.translateAlternateColorCodes;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public enum Items {

    /**
     * Each name argument passes the config string through translateAlternateColorCodes, so an
     * ampersand followed by a colour code becomes a chat colour. The third argument is lowercase,
     * with underscores where used, as NamespacedKey.minecraft requires of keys.
     */
    NEPTUN(translateAlternateColorCodes('&', NItems.config().getString("neptunName")), Material.TRIDENT, "neptun"),
    CHAOS(translateAlternateColorCodes('&', NItems.config().getString("chaosName")), Material.PLAYER_HEAD, "chaos"),
    AIR(translateAlternateColorCodes('&', NItems.config().getString("airName")), Material.PLAYER_HEAD, "air"),
    ORDER(translateAlternateColorCodes('&', NItems.config().getString("orderName")), Material.PLAYER_HEAD, "order"),
    WATER(translateAlternateColorCodes('&', NItems.config().getString("waterName")), Material.PLAYER_HEAD, "water"),
    EARTH(translateAlternateColorCodes('&', NItems.config().getString("earthName")), Material.PLAYER_HEAD, "earth"),
    LIGHT(translateAlternateColorCodes('&', NItems.config().getString("lightName")), Material.PLAYER_HEAD, "light"),
    SNADOBJE(translateAlternateColorCodes('&', NItems.config().getString("snadobjeName")), Material.POTION, "snadobje"),
    HUNTER(translateAlternateColorCodes('&', NItems.config().getString("hunterName")), Material.SUNFLOWER, "hunter"),
    CHORUS(translateAlternateColorCodes('&', NItems.config().getString("chorusName")), Material.POPPED_CHORUS_FRUIT, "chorus"),
    ARMOR(translateAlternateColorCodes('&', NItems.config().getString("armorName")), Material.CLAY_BALL, "armor"),
    CRYSTAL(translateAlternateColorCodes('&', NItems.config().getString("crystalName")), Material.GHAST_TEAR, "crystal"),
    FALL(translateAlternateColorCodes('&', NItems.config().getString("fallName")), Material.WHITE_DYE, "fall"),
    RICH_AURA(translateAlternateColorCodes('&', NItems.config().getString("richAuraName")), Material.GOLD_NUGGET, "richaura"),
    COBRA(translateAlternateColorCodes('&', NItems.config().getString("cobraName")), Material.PLAYER_HEAD, "cobra"),
    /**
     * The metaId is not derived from the constant name: EXP uses "expsvitok", ELYTRA "antifly" and
     * SHEARS "nshears", so code that builds keys must go through getMetaId.
     */
    EXP(translateAlternateColorCodes('&', NItems.config().getString("expName")), Material.FLOWER_BANNER_PATTERN, "expsvitok"),
    ELYTRA(translateAlternateColorCodes('&', NItems.config().getString("elytraName")), Material.FIREWORK_STAR, "antifly"),
    REGEN(translateAlternateColorCodes('&', NItems.config().getString("regenName")), Material.PLAYER_HEAD, "regen"),
    HYDRA_HEART(translateAlternateColorCodes('&', NItems.config().getString("hydraName")), Material.HEART_OF_THE_SEA, "hydra"),
    SHEARS(translateAlternateColorCodes('&', NItems.config().getString("shearsName")), Material.SHEARS, "nshears"),
    DRACONID_TOTEM(translateAlternateColorCodes('&', NItems.config().getString("draconidName")), Material.TOTEM_OF_UNDYING, "draconid_totem"),
    WITCH_TOTEM(translateAlternateColorCodes('&', NItems.config().getString("witchName")), Material.TOTEM_OF_UNDYING, "witch_totem"),
    FARM_BALL(translateAlternateColorCodes('&', NItems.config().getString("farmName")), Material.PLAYER_HEAD, "farm_ball"),
    RANDOM_EGG(translateAlternateColorCodes('&', NItems.config().getString("randomEggName")), Material.PIG_SPAWN_EGG, "random_egg"),
    CLEAR_ARROW(translateAlternateColorCodes('&', NItems.config().getString("clearName")), Material.TIPPED_ARROW, "clear_arrow"),
    RANDOM_POTION(translateAlternateColorCodes('&', NItems.config().getString("randomPotName")), Material.POTION, "random_potion"),
    DRACULA_HEAD(translateAlternateColorCodes('&', NItems.config().getString("draculaName")), Material.PLAYER_HEAD, "dracula_head");

    /**
     * These fields can be changed through the setters below. Enum constants are singletons, so any
     * change is seen by every user of the constant for the rest of the run.
     */
    private String name;
    private Material material;
    private String metaId;

    Items(String name, Material material, String metaId) {
        this.name = name;
        this.material = material;
        this.metaId = metaId;
    }

    public Material getMaterial() {
        return material;
    }

    public String getMetaId() {
        return metaId;
    }

    public String getName() {
        return name;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public void setMetaId(String metaId) {
        this.metaId = metaId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the constant whose name is stored as a string under the minecraft-namespaced key
     * item.getMetaId() in the stack's persistent data. It returns null if the stack has no meta,
     * has no such tag, or holds text that is not a constant name. The item argument only chooses
     * which key is read; the result can be any constant, e.g. "CHAOS" stored under key "neptun"
     * yields CHAOS.
     */
    public static Items getItem(ItemStack itemStack, Items item) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null) {
            PersistentDataContainer container = meta.getPersistentDataContainer();
            String name = container.get(Objects.requireNonNull(NamespacedKey.minecraft(item.getMetaId())), PersistentDataType.STRING);
            if (name != null) {
                try {
                    // valueOf is case-sensitive and matches the constant name, not the metaId: a
                    // stored "chaos" fails here, while "CHAOS" succeeds.
                    return Items.valueOf(name);
                } catch (IllegalArgumentException e) {
                    // The bad value is printed to standard error and control falls through to the
                    // null return, so callers never see the exception.
                    System.err.println("Некорректное значение для Items: " + name);
                }
            }
        }
        return null;
    }
}
