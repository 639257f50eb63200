/*
 * Lets a player right-click a spawner block with the RANDOM_EGG item in the main hand to set it to
 * a random mob type from a fixed list of twenty, using up one egg. WorldGuard is asked for all
 * regions at the spawner, and the change happens only when the player is a member or owner of each
 * one, which includes the case of no regions at all. Otherwise the interaction is cancelled and
 * the region message from config is sent.
 */
package ru.Quavenex.listener;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import java.util.Iterator;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class RandomEggListener implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // These guards run in order, so getClickedBlock is checked for null before its type is
        // read.
        if (event.getItem() == null) return;
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (event.getClickedBlock() == null) return;
        if (event.getClickedBlock().getType() != Material.SPAWNER) return;
        if (Items.getItem(event.getPlayer().getInventory().getItemInMainHand(), Items.RANDOM_EGG) == null) return;

        EntityType[] mobTypes = {
                EntityType.COW, EntityType.CHICKEN, EntityType.SLIME, EntityType.BLAZE, EntityType.SHEEP,
                EntityType.ENDERMAN, EntityType.CREEPER, EntityType.MAGMA_CUBE, EntityType.VINDICATOR,
                EntityType.WITCH, EntityType.WITHER_SKELETON, EntityType.HOGLIN, EntityType.RABBIT,
                EntityType.PHANTOM, EntityType.PILLAGER, EntityType.TROPICAL_FISH, EntityType.STRIDER,
                EntityType.ZOMBIE_VILLAGER, EntityType.GHAST, EntityType.ZOMBIFIED_PIGLIN
        };

        // Location here is the WorldEdit type imported above, which the region query takes, not
        // the Bukkit one.
        Location loc = BukkitAdapter.adapt(event.getClickedBlock().getLocation());
        RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
        RegionQuery query = container.createQuery();
        ApplicableRegionSet set = query.getApplicableRegions(loc);
        Iterator<ProtectedRegion> regions = set.iterator();

        // the spawner is changed only when the player is a member or owner of every region here
        ProtectedRegion region;
        // The loop keeps going while the player belongs to the current region; reaching the end
        // applies the egg and returns, while the first region where the player is neither member
        // nor owner leaves the loop and falls through to the refusal.
        do {
            if (!regions.hasNext()) {
                ItemStack item = event.getPlayer().getInventory().getItemInMainHand();
                // Cancelling keeps the normal right-click handling of the spawner from running
                // alongside this change.
                event.setCancelled(true);
                CreatureSpawner spawner = (CreatureSpawner) event.getClickedBlock().getState();
                spawner.setSpawnedType(mobTypes[new Random().nextInt(mobTypes.length)]);
                // spawner is a copy of the block state, so the new type reaches the world only
                // after update.
                spawner.update();
                item.setAmount(item.getAmount() - 1);
                // The reduced stack is set back into the main hand so the new amount is written to
                // the inventory.
                event.getPlayer().getInventory().setItemInMainHand(item);
                return;
            }

            region = regions.next();
        } while (region.getMembers().contains(event.getPlayer().getUniqueId()) || region.getOwners().contains(event.getPlayer().getUniqueId()));

        event.setCancelled(true);
        event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("region")));
    }
}
