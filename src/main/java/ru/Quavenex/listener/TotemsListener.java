/*
 * Adds two totem behaviours that work through vanilla resurrection. On damage that would kill a
 * player, onDraconidTotem moves a draconid totem from the inventory into the off hand, so the
 * normal totem use consumes it. One tick later it puts back the item that was in the off hand
 * before. onResurrect saves the active effects of a player holding a witch totem and gives them
 * back one tick later, after vanilla resurrection has cleared them.
 */
package ru.Quavenex.listener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class TotemsListener implements Listener {

    /**
     * Effects saved by player UUID between the resurrect event and the delayed restore; each entry
     * is removed once restored.
     */
    private final Map<UUID, PotionEffect[]> playerEffects = new HashMap<>();

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onDraconidTotem(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;

        // Lethal check: a player on 6 health taking 7 final damage qualifies, and so does one
        // taking exactly 6.
        if (e.getFinalDamage() >= p.getHealth()) {
            ItemStack draconidTotem = null;

            ItemStack[] contents = p.getInventory().getContents();

            for (ItemStack item : contents) {

                // Skipped when the off hand already holds a draconid totem, since vanilla will use
                // that one anyway.
                if (item != null && item.getType() == Material.TOTEM_OF_UNDYING
                        && Items.getItem(p.getInventory().getItemInOffHand(), Items.DRACONID_TOTEM) == null
                        && Items.getItem(item, Items.DRACONID_TOTEM) != null) {
                    draconidTotem = item;
                    break;
                }
            }

            // A totem of any kind in either hand makes vanilla use that one, so the swap only
            // happens when both hands lack one.
            if (p.getInventory().getItemInOffHand().getType() != Material.TOTEM_OF_UNDYING
                    && p.getInventory().getItemInMainHand().getType() != Material.TOTEM_OF_UNDYING && draconidTotem != null) {

                p.getInventory().removeItem(draconidTotem);
                // The cloned off-hand item is saved before the totem overwrites the slot, then
                // restored by the task one tick later.
                ItemStack handItem = p.getInventory().getItemInOffHand().clone();
                p.getInventory().setItemInOffHand(draconidTotem);

                BukkitScheduler scheduler = Bukkit.getScheduler();
                scheduler.runTaskLater(NItems.getProvidingPlugin(NItems.class), () -> p.getInventory().setItemInOffHand(handItem), 1);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onResurrect(EntityResurrectEvent e) {
        // With ignoreCancelled, this runs only when the resurrection is going ahead.
        if (!(e.getEntity() instanceof Player p)) return;

        if (Items.getItem(p.getInventory().getItemInOffHand(), Items.WITCH_TOTEM) != null || Items.getItem(p.getInventory().getItemInMainHand(), Items.WITCH_TOTEM) != null) {

            // The snapshot is taken while the event fires, before the totem's own effect handling
            // replaces the player's effects.
            playerEffects.put(p.getUniqueId(), p.getActivePotionEffects().toArray(new PotionEffect[0]));

            BukkitScheduler scheduler = Bukkit.getScheduler();
            scheduler.runTaskLater(NItems.getProvidingPlugin(NItems.class), () -> {
                restorePlayerEffects(p);
            }, 1);
        }
    }

    private void restorePlayerEffects(Player player) {
        PotionEffect[] effects = playerEffects.get(player.getUniqueId());
        if (effects != null) {
            for (PotionEffect effect : effects) {
                // Each saved effect is re-added with the force flag set.
                player.addPotionEffect(effect, true);
            }
            playerEffects.remove(player.getUniqueId());
        }
    }

}
