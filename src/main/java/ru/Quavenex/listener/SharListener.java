/*
 * Gives the element item held in the off hand a power that fires on each sneak toggle. onUse finds
 * the first ElementType whose item matches the off hand and passes it to handleElement.
 * handleElement checks and then sets that player's cooldown in the per-type map, then calls
 * applyEffects, which gives the effects to the user or to other players nearby. The constructor
 * fills the cooldowns map before any event arrives, so handleElement can always look up a type.
 */
package ru.Quavenex.listener;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Entity;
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

public class SharListener implements Listener {
    
    /**
     * Per-element settings: the item to match, the config keys for the cooldown and its two
     * messages, the effects to give, and whether those effects go to nearby players inside a box
     * of the given half-size. Durations are in ticks and amplifiers start at 0, so WEAKNESS with
     * 200 and 1 means level II for 10 seconds.
     */
    private enum ElementType {
        WATER(Items.WATER, "watercd", "watercd-message", "water-use", 
              new PotionEffect[]{
                  new PotionEffect(PotionEffectType.WATER_BREATHING, 1200, 0),
                  new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 200, 0)
              }, false, 0),
        /**
         * Does not touch the user: WEAKNESS II goes to every other player within 8 blocks on each
         * axis.
         */
        CHAOS(Items.CHAOS, "chaoscd", "chaoscd-message", "chaos-use", 
              new PotionEffect[]{
                  new PotionEffect(PotionEffectType.WEAKNESS, 200, 1)
              }, true, 8),
        AIR(Items.AIR, "aircd", "aircd-message", "air-use", 
            new PotionEffect[]{
                new PotionEffect(PotionEffectType.LEVITATION, 160, 1)
            }, false, 0),
        EARTH(Items.EARTH, "earthcd", "earthcd-message", "earth-use", 
              new PotionEffect[]{
                  new PotionEffect(PotionEffectType.FAST_DIGGING, 160, 1)
              }, false, 0),
        ORDER(Items.ORDER, "ordercd", "ordercd-message", "order-use", 
              new PotionEffect[]{
                  new PotionEffect(PotionEffectType.REGENERATION, 160, 1)
              }, false, 0),
        LIGHT(Items.LIGHT, "lightcd", "lightcd-message", "light-use", 
              new PotionEffect[]{
                  new PotionEffect(PotionEffectType.GLOWING, 1200, 0)
              }, true, 16);

        final Items item;
        final String cooldownKey;
        final String cooldownMessageKey;
        final String useMessageKey;
        final PotionEffect[] effects;
        final int radius;
        final boolean applyToNearby;

        /**
         * The parameters put applyToNearby before radius, which is the reverse of the field order,
         * so constants must follow this constructor order.
         */
        ElementType(Items item, String cooldownKey, String cooldownMessageKey, String useMessageKey, 
                   PotionEffect[] effects, boolean applyToNearby, int radius) {
            this.item = item;
            this.cooldownKey = cooldownKey;
            this.cooldownMessageKey = cooldownMessageKey;
            this.useMessageKey = useMessageKey;
            this.effects = effects;
            this.radius = radius;
            this.applyToNearby = applyToNearby;
        }
    }

    /**
     * For each element, maps a player to the time in epoch milliseconds when that element may next
     * be used.
     */
    private final Map<ElementType, Map<Player, Long>> cooldowns = new HashMap<>();

    public SharListener() {
        // Инициализируем карты кулдаунов для каждого типа элемента
        for (ElementType type : ElementType.values()) {
            cooldowns.put(type, new HashMap<>());
        }
    }

    @EventHandler
    public void onUse(PlayerToggleSneakEvent e) {
        Player p = e.getPlayer();
        ItemStack item = p.getInventory().getItemInOffHand();

        // Проверяем все типы элементов в цикле
        for (ElementType type : ElementType.values()) {
            // A non-null result counts as a match; the break means only the first matching type in
            // declaration order is handled.
            if (Items.getItem(item, type.item) != null) {
                handleElement(p, type);
                break; // Выходим из цикла после обработки первого найденного элемента
            }
        }
    }

    /**
     * Example: with a config cooldown of 30, a use at time t stores t + 30000. A retry at t +
     * 12500 is refused with "%remain%" shown as 17, because the division truncates. A use at
     * exactly t + 30000 passes, since the check is strict less-than.
     */
    private void handleElement(Player p, ElementType type) {
        long currentTime = System.currentTimeMillis();
        Map<Player, Long> playerCooldowns = cooldowns.get(type);

        // Проверяем кулдаун
        if (playerCooldowns.containsKey(p)) {
            long cooldownEnd = playerCooldowns.get(p);
            if (currentTime < cooldownEnd) {
                long remainingTime = (cooldownEnd - currentTime) / 1000;
                p.sendMessage(Config.getColorized(type.cooldownMessageKey)
                    .replace("%remain%", String.valueOf(remainingTime)));
                return;
            }
        }

        // Устанавливаем новый кулдаун
        long cooldown = NItems.config().getLong(type.cooldownKey) * 1000L;
        playerCooldowns.put(p, currentTime + cooldown);

        // Отправляем сообщение об использовании
        p.sendMessage(Config.getColorized(type.useMessageKey));

        // Применяем эффекты
        applyEffects(p, type);
    }

    private void applyEffects(Player p, ElementType type) {
        for (PotionEffect effect : type.effects) {
            if (type.applyToNearby) {
                // Применяем эффект к игроку, если он не равен p
                double radius = type.radius;
                // getNearbyEntities takes half-extents of a box around the player, so radius 16
                // covers a 32-block cube, not a sphere.
                for (Entity ent : p.getNearbyEntities(radius, radius, radius)) {
                    // The user is left out, so nearby-type elements never affect the one who used
                    // them.
                    if (ent instanceof Player nearbyPlayer && nearbyPlayer != p) {
                        nearbyPlayer.addPotionEffect(effect);
                    }
                }
            } else {
                // Применяем эффект только к самому игроку
                p.addPotionEffect(effect);
            }
        }
    }
}
