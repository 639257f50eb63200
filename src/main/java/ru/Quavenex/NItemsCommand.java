/*
 * Handles the /nitems command and its tab completion. A single "reload" argument reloads the
 * plugin configuration; otherwise the first argument names an Items constant and the second an
 * online player for whom that item is handled. After checking the player and the constant,
 * onCommand dispatches on the constant to ItemStackUtil, passing lore and other settings read from
 * the configuration at that moment. Lore edits therefore apply after a reload, while Items display
 * names do not. onTabComplete suggests constant names for the first argument and online player
 * names for the second.
 */
package ru.Quavenex;

import static org.bukkit.ChatColor.translateAlternateColorCodes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.Quavenex.listener.ExpListener;
import ru.Quavenex.util.ItemStackUtil;

public class NItemsCommand implements TabExecutor {

    /**
     * Constant names offered for tab completion.
     */
    private final List<String> items = Arrays.stream(Items.values())
            .map(Enum::name)
            .toList();

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // This check runs before the argument count so that a lone "reload" is accepted. When a
        // second argument follows, "reload" is treated as an item name and reported as unknown.
        if (args.length == 1 && args[0].equals("reload")) {
            NItems.getInstance().reloadConfig();
            return true;
        }
        if (args.length < 2) {
            commandSender.sendMessage("Использование: /nitems [Item] [Name]");
            // Returning false makes Bukkit also send the command's usage text from plugin.yml, in
            // addition to the message above.
            return false;
        }

        String itemName = args[0];
        String playerName = args[1];
        // getPlayerExact matches the whole name without regard to case and returns null when no
        // such player is online.
        Player player = Bukkit.getPlayerExact(playerName);

        if (player == null || !player.isOnline()) {
            commandSender.sendMessage("Игрок не найден или не в сети.");
            return false;
        }

        ItemStackUtil itemStackUtil = new ItemStackUtil();
        Items items;

        try {
            // The item argument must match a constant name exactly, in upper case as tab
            // completion offers it: "NEPTUN" works, while "neptun" is reported as unknown.
            items = Items.valueOf(itemName);
        } catch (IllegalArgumentException e) {
            commandSender.sendMessage("Неизвестный предмет: " + itemName);
            return false;
        }

        // Each branch reads its lore list from the configuration under its own key, and head items
        // also pass a texture string from the config. The cases cover all 27 constants, so the
        // default branch runs only if a constant is added without a matching case.
        switch (items) {
            case SHEARS -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("shearsLore"), null, null, 1);
            case DRACONID_TOTEM -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("draconidLore"), Enchantment.VANISHING_CURSE, null, 1);
            case WITCH_TOTEM -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("witchLore"), Enchantment.VANISHING_CURSE, null, 1);
            case RANDOM_POTION -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("randomPotLore"), null, null, 1);
            case FARM_BALL -> itemStackUtil.handleHeadItem(player, NItems.config().getStringList("farmBallLore"), Items.FARM_BALL, NItems.config().getString("farmTexture"), Enchantment.VANISHING_CURSE, "hgtg");
            // Unlike every other handleItem call here, this one passes 3 as the last argument
            // instead of 1.
            case RANDOM_EGG -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("randomEggLore"), null, null, 3);
            case CLEAR_ARROW -> itemStackUtil.handleArrow(items, player, NItems.config().getStringList("clearLore"), 1);
            // No lore or configuration values are read for DRACULA_HEAD; enchantItem gets only the
            // constant and the player.
            case DRACULA_HEAD -> itemStackUtil.enchantItem(Items.DRACULA_HEAD, player);
            case HYDRA_HEART -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("hydraLore"), Enchantment.VANISHING_CURSE, null, 1);
            case COBRA -> itemStackUtil.handleHeadItem(player, NItems.config().getStringList("cobraLore"), Items.COBRA, NItems.config().getString("cobraTexture"), Enchantment.VANISHING_CURSE, "hgtg");
            case REGEN -> itemStackUtil.handleHeadItem(player, NItems.config().getStringList("regenLore"), Items.REGEN, NItems.config().getString("regenTexture"), Enchantment.VANISHING_CURSE, "hgtg");
            case ELYTRA -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("elytraLore"), Enchantment.VANISHING_CURSE, null, 1);
            case EXP -> {
                List<String> lore = NItems.config().getStringList("expLore");
                // The lore is filled in for a fresh item: %exp% and %level% become 0,
                // %progress_exp% becomes the bar ExpListener builds for 0, and colour codes are
                // translated here. For example, "&7Level: %level%" becomes grey "Level: 0".
                lore.replaceAll(string -> translateAlternateColorCodes('&', string.replace("%exp%", "0").replace("%level%", "0").replace("%progress_exp%", ExpListener.generateProgressBar(0))));
                itemStackUtil.handleItem(items, player, lore, Enchantment.VANISHING_CURSE, ItemFlag.HIDE_POTION_EFFECTS, 1);
            }
            // SNADOBJE passes no enchantment but still hides potion effects, the same flag EXP
            // uses.
            case SNADOBJE -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("snadobjeLore"), null, ItemFlag.HIDE_POTION_EFFECTS, 1);
            case RICH_AURA -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("richAuraLore"), Enchantment.VANISHING_CURSE, null, 1);
            case FALL -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("fallLore"), Enchantment.VANISHING_CURSE, null, 1);
            case ARMOR -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("armorLore"), Enchantment.VANISHING_CURSE, null, 1);
            case CRYSTAL -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("crystalLore"), Enchantment.VANISHING_CURSE, null, 1);
            case HUNTER -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("hunterLore"), Enchantment.VANISHING_CURSE, null, 1);
            case CHORUS -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("chorusLore"), Enchantment.VANISHING_CURSE, null, 1);
            case AIR -> itemStackUtil.handleHeadItem(player, NItems.config().getStringList("airLore"), Items.AIR, NItems.config().getString("airTexture"), Enchantment.VANISHING_CURSE, "air");
            case CHAOS -> itemStackUtil.handleHeadItem(player, NItems.config().getStringList("chaosLore"), Items.CHAOS, NItems.config().getString("chaosTexture"), Enchantment.VANISHING_CURSE, "chaos");
            case EARTH -> itemStackUtil.handleHeadItem(player, NItems.config().getStringList("earthLore"), Items.EARTH, NItems.config().getString("earthTexture"), Enchantment.VANISHING_CURSE, "earth");
            case LIGHT -> itemStackUtil.handleHeadItem(player, NItems.config().getStringList("lightLore"), Items.LIGHT, NItems.config().getString("lightTexture"), Enchantment.VANISHING_CURSE, "light");
            case ORDER -> itemStackUtil.handleHeadItem(player, NItems.config().getStringList("orderLore"), Items.ORDER, NItems.config().getString("orderTexture"), Enchantment.VANISHING_CURSE, "order");
            case WATER -> itemStackUtil.handleHeadItem(player, NItems.config().getStringList("waterLore"), Items.WATER, NItems.config().getString("waterTexture"), Enchantment.VANISHING_CURSE, "water");
            case NEPTUN -> itemStackUtil.handleItem(items, player, NItems.config().getStringList("neptunLore"), Enchantment.VANISHING_CURSE, null, 1);
            default -> commandSender.sendMessage("/nitems [Item] [Name]");
        }
        // Every dispatched branch ends here with true, so Bukkit sends no usage text once the
        // player and item are valid.
        return true;
    }

    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // The typed prefix is uppercased before matching, so "dra" suggests DRACONID_TOTEM and
        // DRACULA_HEAD. "reload" is not among the suggestions.
        if (args.length == 1) {
            return items.stream()
                    .filter(name -> name.startsWith(args[0].toUpperCase()))
                    .collect(Collectors.toList());
        }

        if (args.length == 2) {
            // Both the player name and the typed text are uppercased, which makes this prefix
            // match case-insensitive.
            return Bukkit.getOnlinePlayers().stream()
                    .map(OfflinePlayer::getName)
                    .filter(name -> name.toUpperCase().startsWith(args[1].toUpperCase()))
                    .collect(Collectors.toList());
        }

        // No suggestions are given beyond the second argument. Returning an empty list rather than
        // null stops Bukkit from falling back to its default player-name completion.
        return Collections.emptyList();
    }
}
