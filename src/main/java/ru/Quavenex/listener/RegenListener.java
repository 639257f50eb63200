/*
 * Gives the player Regeneration II for 500 ticks (25 seconds) when they start sneaking with the
 * REGEN item in the off hand, limited by a per-player cooldown. cdmap holds the epoch millisecond
 * at which each player may use it again, taken from the regencd config value in seconds.
 */
package ru.Quavenex.listener;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;
import ru.Quavenex.util.Config;

public class RegenListener implements Listener {

    public static Map<Player, Long> cdmap = new HashMap<>();

    @EventHandler
    public void onUse(PlayerToggleSneakEvent e) {
        Player p = e.getPlayer();
        ItemStack it = p.getInventory().getItemInOffHand();

        // isSneaking reports the state before this toggle, so only pressing sneak triggers it, not
        // releasing it.
        if (Items.getItem(it, Items.REGEN) != null && !p.isSneaking()) {

            long currentTime = System.currentTimeMillis();

            if (cdmap.containsKey(p)) {
                long cooldownEnd = cdmap.get(p);

                if (currentTime < cooldownEnd) {
                    // Truncated to whole seconds: 1,500 ms left shows as 1.
                    long remainingTime = (cooldownEnd - currentTime) / 1000; // seconds
                    p.sendMessage(Config.getColorized("regencd-message").replace("%remain%", String.valueOf(remainingTime)));
                    return;
                } else {
                    cdmap.remove(p);
                }
            }

            // regencd 30 gives a cooldown ending 30,000 ms after now; a stale entry was removed
            // above and is replaced here.
            long cooldown = NItems.config().getLong("regencd") * 1000L;
            cdmap.put(p, currentTime + cooldown);
            p.sendMessage(Config.getColorized("regen-use"));
            PotionEffect pe = new PotionEffect(PotionEffectType.REGENERATION, 500, 1);
            p.addPotionEffect(pe);
        }
    }
}
