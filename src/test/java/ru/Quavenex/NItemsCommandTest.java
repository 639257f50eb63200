/*
 * Tests the plugin's startup and the nitems command: enabling, giving every item type, rejecting
 * bad arguments, reloading the config and tab completion. Items are given through the command from
 * a console sender whose messages are collected in console. Each given stack is checked for its
 * material, the persistent tag naming its item, enchantments, flags, display name, lore and, for
 * heads, the texture taken from the config.
 */
package ru.Quavenex;

import static org.bukkit.ChatColor.translateAlternateColorCodes;
import static org.junit.jupiter.api.Assertions.*;

import com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

import ru.Quavenex.listener.ExpListener;

class NItemsCommandTest extends ServerTest {
    @Test
    void startEnablesThePlugin() {
        assertTrue(new File(root, "plugins/NItems/config.yml").isFile());
        // One registration per listener in onEnable: 16.
        assertEquals(16, server.getPluginManager().getListeners().size());
        assertNotNull(server.getPluginCommand("nitems").getExecutor());
    }

    @Test
    void givesEveryItem() {
        // Items in plain get no vanishing curse; items in heads carry a configured texture.
        Set<Items> plain = EnumSet.of(Items.SHEARS, Items.RANDOM_POTION, Items.RANDOM_EGG, Items.CLEAR_ARROW, Items.SNADOBJE, Items.DRACULA_HEAD);
        Set<Items> heads = EnumSet.of(Items.FARM_BALL, Items.COBRA, Items.REGEN, Items.AIR, Items.CHAOS, Items.EARTH, Items.LIGHT, Items.ORDER, Items.WATER);
        // An empty console shows DRACULA_HEAD is given without an error.
        server.dispatchCommand(sender, "nitems DRACULA_HEAD Steve");
        assertEquals(List.of(), console);
        // Giving DRACULA_HEAD tags the player head held in the main hand; at the end the hand
        // still holds one head, now carrying the tag.
        steve.getInventory().setItemInMainHand(new ItemStack(Material.PLAYER_HEAD));
        for (Items item : Items.values()) {
            ItemStack stack = give(item.name(), steve);
            ItemMeta meta = stack.getItemMeta();
            assertEquals(item.getMaterial(), stack.getType(), item.name());
            assertEquals(item.name(), meta.getPersistentDataContainer().get(NamespacedKey.minecraft(item.getMetaId()), PersistentDataType.STRING));
            assertEquals(!plain.contains(item), meta.getEnchants().containsKey(Enchantment.VANISHING_CURSE), item.name());
            // Only EXP and SNADOBJE hide their potion effects.
            assertEquals(item == Items.EXP || item == Items.SNADOBJE, meta.getItemFlags().contains(ItemFlag.HIDE_POTION_EFFECTS), item.name());
            if (item != Items.DRACULA_HEAD) {
                assertEquals(item.getName(), meta.getDisplayName());
                // Names and lore must already have their & codes translated.
                assertFalse(meta.getDisplayName().contains("&") || meta.getLore().toString().contains("&"), item.name());
            }
            if (heads.contains(item)) {
                // Config key: the lower-cased name with _ball dropped, plus Texture; for example
                // FARM_BALL gives farmTexture and COBRA gives cobraTexture.
                String texture = NItems.config().getString(item.name().toLowerCase().replace("_ball", "") + "Texture");
                assertEquals(texture, ((SkullMeta) meta).getProfile().getProperties().get("textures").value());
            }
        }
        assertEquals(3, give("RANDOM_EGG", alex).getAmount());
        assertEquals(Color.WHITE, ((PotionMeta) give("CLEAR_ARROW", alex).getItemMeta()).getColor());
        List<String> neptunLore = NItems.config().getStringList("neptunLore");
        neptunLore.replaceAll(line -> translateAlternateColorCodes('&', line));
        assertEquals(neptunLore, give("NEPTUN", alex).getItemMeta().getLore());
        // A fresh scroll's lore carries the empty progress bar.
        assertTrue(give("EXP", alex).getItemMeta().getLore().stream().anyMatch(line -> line.contains(ExpListener.generateProgressBar(0))));
        ItemStack hand = steve.getInventory().getItemInMainHand();
        assertEquals(1, hand.getAmount());
        assertNotNull(Items.getItem(hand, Items.DRACULA_HEAD));
    }

    @Test
    void refusesBadArguments() {
        // One argument, a lower-case item name and an offline player each fail with their own
        // message followed by the usage line, so item names are matched case-sensitively.
        server.dispatchCommand(sender, "nitems NEPTUN");
        server.dispatchCommand(sender, "nitems neptun Steve");
        server.dispatchCommand(sender, "nitems NEPTUN Bob");
        assertEquals(List.of("Использование: /nitems [Item] [Name]", "/nitems <ITEM> <player>",
                "Неизвестный предмет: neptun", "/nitems <ITEM> <player>",
                "Игрок не найден или не в сети.", "/nitems <ITEM> <player>"), console);
        // None of the failed commands gives anything.
        assertNull(steve.getInventory().getContents()[0]);
    }

    @Test
    void reloadReadsTheChangedConfig() throws Exception {
        Path config = root.toPath().resolve("plugins/NItems/config.yml");
        // (?m) lets ^ match at each line start so only the maxExp line is rewritten; after reload
        // the scroll stores 5 of a 10 exp orb.
        Files.writeString(config, Files.readString(config).replaceAll("(?m)^maxExp: .*", "maxExp: 5"));
        server.dispatchCommand(sender, "nitems reload");
        ItemStack scroll = giveToOffHand("EXP", steve);
        ExperienceOrb orb = steve.getWorld().spawn(steve.getLocation(), ExperienceOrb.class);
        orb.setExperience(10);
        fire(new PlayerPickupExperienceEvent(steve, orb));
        assertEquals(5, scroll.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(NItems.getInstance(), "exp"), PersistentDataType.INTEGER));
    }

    @Test
    void tabCompletes() {
        var command = server.getPluginCommand("nitems");
        // The first argument completes item names by prefix regardless of case, the second
        // completes online player names, and a third gets nothing.
        assertEquals(List.of("NEPTUN"), command.tabComplete(sender, "nitems", new String[]{"ne"}));
        assertEquals(List.of("RANDOM_EGG", "RANDOM_POTION"), command.tabComplete(sender, "nitems", new String[]{"RANDOM_"}));
        assertEquals(List.of("Steve"), command.tabComplete(sender, "nitems", new String[]{"NEPTUN", "st"}));
        assertEquals(List.of(), command.tabComplete(sender, "nitems", new String[]{"NEPTUN", "Steve", ""}));
    }
}
