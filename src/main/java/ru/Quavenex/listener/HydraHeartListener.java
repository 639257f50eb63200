/*
 * Keeps a player's inventory through death when they carry the HYDRA_HEART item anywhere other
 * than the off hand, at the cost of one heart. On death the inventory contents are stored by UUID
 * in savedInventories and the drops are cleared. On respawn the stored contents are put back, one
 * matching heart is taken from its stack, and the entry is removed.
 */
package ru.Quavenex.listener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

import ru.Quavenex.Items;

public class HydraHeartListener implements Listener {

    private static final Map<UUID, ItemStack[]> savedInventories = new HashMap<>();

    @EventHandler
    public void onDie(PlayerDeathEvent e) {
        Player p = e.getEntity();
        ItemStack[] inv = p.getInventory().getContents();
        ItemStack hydra = null;

        // The off-hand check does not depend on item, so a HYDRA_HEART in the off hand stops any
        // match for the whole loop.
        for (ItemStack item : inv) {
            if (item != null && item.getType() == Material.HEART_OF_THE_SEA &&
                    Items.getItem(p.getInventory().getItemInOffHand(), Items.HYDRA_HEART) == null &&
                    Items.getItem(item, Items.HYDRA_HEART) != null) {
                hydra = item;
                break;
            }
        }

        if (p.getInventory().contains(hydra)) {
            savedInventories.put(p.getUniqueId(), inv);
            e.getDrops().clear();
        }
    }

    @EventHandler
    public void onResp(PlayerRespawnEvent e) {
        Player p = e.getPlayer();
        ItemStack[] inv = savedInventories.get(p.getUniqueId());

        if (inv != null) {
            p.getInventory().setContents(inv);
            for (ItemStack it : p.getInventory().getContents()) {
                if (it != null && it.getType() == Material.HEART_OF_THE_SEA &&
                        Items.getItem(p.getInventory().getItemInOffHand(), Items.HYDRA_HEART) == null &&
                        Items.getItem(it, Items.HYDRA_HEART) != null) {
                    // A stack of 3 becomes 2; a single heart is removed from the inventory instead
                    // of being set to 0.
                    int newAmount = it.getAmount() - 1;
                    if (newAmount <= 0) {
                        p.getInventory().remove(it);
                    } else {
                        it.setAmount(newAmount);
                    }
                    break;
                }
            }
        }

        // The entry is cleared on every respawn, used or not, so a saved inventory is restored at
        // most once.
        savedInventories.remove(p.getUniqueId());
    }
}
