/*
 * Gives players a dash when a trident thrown from the NEPTUN item hits another entity. onLaunch
 * tags the projectile with neptunshit metadata if the shooter's main hand held the item at launch.
 * onNeptunUse checks that tag on hit, pushes the thrower along the trident's flight direction and
 * starts a 12-second cooldown kept in cdmap.
 */
package ru.Quavenex.listener;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class NeptunListener implements Listener {

    /**
     * Seconds left per player UUID; a key is present only while its cooldown is running, and its
     * presence alone blocks the dash.
     */
    private final Map<UUID, Integer> cdmap = new ConcurrentHashMap<>();

    @EventHandler
    public void onLaunch(ProjectileLaunchEvent e) {
        if (e.getEntity().getShooter() instanceof Player p) {
            ItemStack shooted = p.getInventory().getItemInMainHand();
            if (Items.getItem(shooted, Items.NEPTUN) == null) return;

            e.getEntity().setMetadata("neptunshit", new FixedMetadataValue(NItems.getInstance(), true));
        }
    }


    @EventHandler
    public void onNeptunUse(ProjectileHitEvent e) {
        if (!(e.getEntity() instanceof Trident tr)) return;
        if (!(tr.getShooter() instanceof Player p)) return;

        if (!tr.hasMetadata("neptunshit")) return;

        // Hits on blocks or on the thrower themselves give no dash and start no cooldown.
        if (e.getHitEntity() == null || e.getHitEntity() == p) return;

        if (cdmap.containsKey(p.getUniqueId())) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bТрезубец Посейдона &8» &fПерезарядка рывка &b" + cdmap.get(p.getUniqueId()) + " &fсек"));
            return;
        }

        // normalize gives a unit vector, so the push strength depends only on multiplier, which
        // defaults to 2.0 when neptun-multiplier is not set.
        Vector direction = tr.getVelocity().normalize();

        double multiplier = NItems.config().getDouble("neptun-multiplier", 2.0);

        // The push is added to the player's current velocity rather than replacing it.
        Vector newVelocity = p.getVelocity().add(direction.multiply(multiplier));

        p.setVelocity(newVelocity);

        cdmap.put(p.getUniqueId(), 12);

        new BukkitRunnable() {
            @Override
            public void run() {
                // Runs once a second after a one-second delay: 12 counts down to 1, the step from
                // 1 returns null, which removes the key, and the next run finds no entry and
                // cancels the task.
                cdmap.compute(p.getUniqueId(), (uuid, time) -> {
                    if (time == null) {
                        cancel();
                        return null;
                    }
                    return time > 1 ? time - 1 : null;
                });
            }
        }.runTaskTimer(NItems.getInstance(), 20L, 20L);
    }
}
