/*
 * Lets a player right-click a spawner with the SHEARS item, while the off hand does not hold
 * vanilla shears, to break the block and receive a spawner item. Uses left come from
 * NItems.getUsesLeft on the item meta; above one, the lore is rewritten with one fewer and a
 * 25-second per-player cooldown starts, while the last use removes the shears. Before breaking,
 * the WorldGuard regions at the block are checked, and any region where the player is neither
 * member nor owner cancels the action with a config message.
 */
package ru.Quavenex.listener;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import java.util.Collections;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class ScissorsListener implements Listener {
    /**
     * Maps each player to the epoch millisecond of their last spawner break; a player with no
     * entry defaults to 0, so the cooldown check passes.
     */
    private final HashMap<Player, Long> playerCooldowns = new HashMap<>();

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Action action = event.getAction();
        ItemStack item = event.getItem();

        if (item == null) return;

        long currentTime = System.currentTimeMillis();
        long lastScissorsTime = playerCooldowns.getOrDefault(player, 0L);

        // A right-click on a spawner within 25,000 ms of the last break only reports the time
        // left; every other case goes to the else branch.
        if ((currentTime - lastScissorsTime) < 25000 // 25 seconds cooldown
                && action == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.SPAWNER &&
                Items.getItem(item, Items.SHEARS) != null && event.getPlayer().getInventory().getItemInOffHand().getType() != Material.SHEARS) {

            // For example, a break 10,000 ms ago leaves 15,000 ms, shown as 15 after integer
            // division.
            long remainingTime = 25000 - (currentTime - lastScissorsTime);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("items.shears.isBreaked")).replace("%time%", Long.toString(remainingTime / 1000)));
        } else {
            if (action == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.SPAWNER &&
                    Items.getItem(item, Items.SHEARS) != null && event.getPlayer().getInventory().getItemInOffHand().getType() != Material.SHEARS) {

                ItemMeta meta = item.getItemMeta();
                if (meta == null) {
                    return;
                }

                // More than one use left keeps the shears; one or fewer goes to the branch that
                // uses them up.
                if (NItems.getUsesLeft(meta) > 1) {

                    Location loc = BukkitAdapter.adapt(event.getClickedBlock().getLocation());
                    RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
                    RegionQuery query = container.createQuery();
                    ApplicableRegionSet set = query.getApplicableRegions(loc);
                    for (ProtectedRegion region : set) {
                        if (!region.getMembers().contains(event.getPlayer().getUniqueId()) && !region.getOwners().contains(event.getPlayer().getUniqueId())){
                            event.setCancelled(true);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("items.shears.inRegion")));
                            return;
                        }
                    }

                    event.getClickedBlock().setType(Material.AIR);
                    player.getInventory().addItem(new ItemStack(Material.SPAWNER));

                    // Replaces all lore with a single line holding the count minus one, so 5 uses
                    // left becomes 4.
                    meta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', "&7Использований: &6" + (NItems.getUsesLeft(meta) - 1))));
                    item.setItemMeta(meta);

                    // The cooldown is recorded only on this branch; the last use removes the
                    // shears and records no time.
                    playerCooldowns.put(player, currentTime);
                } else {

                    Location loc = BukkitAdapter.adapt(event.getClickedBlock().getLocation());
                    RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
                    RegionQuery query = container.createQuery();
                    ApplicableRegionSet set = query.getApplicableRegions(loc);
                    // Same region check as above, sending the cantBreak message instead.
                    for (ProtectedRegion region : set) {
                        if (!region.getMembers().contains(event.getPlayer().getUniqueId()) && !region.getOwners().contains(event.getPlayer().getUniqueId())){
                            event.setCancelled(true);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("items.shears.cantBreak")));
                            return;
                        }
                    }
                    event.getClickedBlock().setType(Material.AIR);
                    player.getInventory().addItem(new ItemStack(Material.SPAWNER));
                    player.getInventory().removeItem(item);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("items.shears.breakMessage")));
                }
            }

            // Drops entries older than 25 seconds on any interaction that reaches this branch, so
            // the map keeps only players still inside their cooldown.
            playerCooldowns.entrySet().removeIf(entry -> (currentTime - entry.getValue()) >= 25000); // 25 seconds cooldown
        }
    }
}
