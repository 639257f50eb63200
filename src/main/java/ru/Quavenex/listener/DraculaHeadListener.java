/*
 * A player who hits another player while holding the Dracula head in the off hand may take 2
 * health from the target and gain it. This never happens inside the configured spawn world.
 */
package ru.Quavenex.listener;

import java.util.Random;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class DraculaHeadListener implements Listener {

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        if (event.getDamager().getType() == EntityType.PLAYER && event.getEntity().getType() == EntityType.PLAYER) {
            Player damager = (Player) event.getDamager();
            Player damagedPlayer = (Player) event.getEntity();

            if (!(damager.getWorld().getName().contains(NItems.config().getString("spawnWorld")))) {
                //Проверка на то, что в левой руке DraculaHead
                if (Items.getItem(damager.getInventory().getItemInOffHand(), Items.DRACULA_HEAD) != null && damager.getHealth() < 20) {
                    // nextInt(100) yields 0 to 99, so 8 of 100 rolls pass. The attacker must also
                    // be below 20 health, a fixed value rather than their max health.
                    if (new Random().nextInt(100) <= 7) {
                        // Здоровье держим в допустимых пределах, иначе setHealth бросает исключение
                        damagedPlayer.setHealth(Math.max(damagedPlayer.getHealth() - 2, 0));
                        damager.setHealth(Math.min(damager.getHealth() + 2, damager.getMaxHealth()));
                    }
                }
            }

        }
    }
}
