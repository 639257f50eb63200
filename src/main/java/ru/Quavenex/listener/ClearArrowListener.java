/*
 * Marks arrows that a player shoots as a clear arrow, and strips every active potion effect from
 * any player such a marked arrow hits. The mark is stored as projectile metadata under the item's
 * meta id, so onHit works only for projectiles that passed through onLaunch.
 */
package ru.Quavenex.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class ClearArrowListener implements Listener {

    @EventHandler
    public void onHit(ProjectileHitEvent event) {
        if (event.getHitEntity() instanceof Player && event.getEntity().hasMetadata(Items.CLEAR_ARROW.getMetaId())) {
            Player player = (Player) event.getHitEntity();
            for ( PotionEffect effect : player.getActivePotionEffects()) {
                player.removePotionEffect(effect.getType());
            }
        }
    }

    @EventHandler
    public void onLaunch(EntityShootBowEvent event) {
        if (event.getEntity() instanceof Player && Items.getItem(event.getConsumable(), Items.CLEAR_ARROW) != null) {
            event.getProjectile().setMetadata(Items.CLEAR_ARROW.getMetaId(), new FixedMetadataValue(NItems.getInstance(), Items.CLEAR_ARROW.getMetaId()));
        }
    }

}
