/*
 * Lets the player drink or eat the tagged SNADOBJE item to clear a fixed set of harmful potion
 * effects.
 */
package ru.Quavenex.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

import ru.Quavenex.Items;

public class SnadobjeListener implements Listener {

    /**
     * The effects removed when the item is consumed; any other effect the player has stays.
     */
    PotionEffectType[] types = {
        PotionEffectType.BLINDNESS, PotionEffectType.GLOWING, PotionEffectType.HUNGER,
        PotionEffectType.POISON, PotionEffectType.CONFUSION, PotionEffectType.SLOW,
        PotionEffectType.SLOW_DIGGING, PotionEffectType.SLOW_FALLING, PotionEffectType.WITHER,
        PotionEffectType.WEAKNESS, PotionEffectType.LEVITATION
    };

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e){
        ItemStack it = e.getItem();
        Player p = e.getPlayer();
        // The event's item must match SNADOBJE. Any other consumed item leaves all effects in
        // place.
        if (Items.getItem(it, Items.SNADOBJE) != null) {
            for (PotionEffectType pe : types) {
                if (p.getPotionEffect(pe) != null) {
                    p.removePotionEffect(pe);
                }
            }
        }
    }
}
