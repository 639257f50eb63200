/*
 * Poisons a player hit by another player who holds the cobra item in the off hand. This happens
 * only where WorldGuard allows PVP at the attacker's position and outside the configured spawn
 * world.
 */
package ru.Quavenex.listener;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class CobraListener implements Listener {
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        if (e.getEntity() instanceof Player target && e.getDamager() instanceof Player p) {
            ItemStack it = p.getInventory().getItemInOffHand();
            if (Items.getItem(it, Items.COBRA) != null) {

                // Получаем экземпляр WorldGuard
                WorldGuard wg = WorldGuard.getInstance();

                // Получаем текущее местоположение игрока
                Location loc = BukkitAdapter.adapt(p.getLocation());

                // Получаем список регионов, в которых находится игрок
                ApplicableRegionSet rgs = wg.getPlatform().getRegionContainer().createQuery().getApplicableRegions(loc);

                // The PVP flag is queried without a player subject and only at the attacker's
                // location; the target's region is not checked.
                if (rgs.queryState(null, Flags.PVP) == StateFlag.State.ALLOW) {
                    // Matched by substring, so any world whose name contains the spawnWorld value
                    // is excluded.
                    if (!p.getWorld().getName().contains(NItems.config().getString("spawnWorld"))) {
                        // Seconds from config become ticks, and amplifier 0 is the first poison
                        // level, so poison-sec 5 gives 100 ticks.
                        PotionEffect pe = new PotionEffect(PotionEffectType.POISON, NItems.config().getInt("poison-sec") * 20, 0);
                        target.addPotionEffect(pe);
                    }
                }

            }
        }
    }
}
