/*
 * Applies three random potion effects when a player drinks the RANDOM_POTION item. Each call to
 * randomPotionEffect independently picks a type from potionEffects, a duration of 15 to 80 seconds
 * and an amplifier of 0 to 2, so the same type can come up more than once.
 */
package ru.Quavenex.listener;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ru.Quavenex.Items;

public class PotionsListener implements Listener {
    /**
     * Choice pool where every entry has equal weight, so a type listed twice is twice as likely to
     * be picked.
     */
    PotionEffectType[] potionEffects = new PotionEffectType[]{
            PotionEffectType.FIRE_RESISTANCE,
            PotionEffectType.ABSORPTION,
            PotionEffectType.BLINDNESS,
            PotionEffectType.DAMAGE_RESISTANCE,
            PotionEffectType.INCREASE_DAMAGE,
            PotionEffectType.SPEED,
            PotionEffectType.HEALTH_BOOST,
            PotionEffectType.JUMP,
            PotionEffectType.REGENERATION,
            PotionEffectType.LUCK,
            PotionEffectType.UNLUCK,
            PotionEffectType.LEVITATION,
            PotionEffectType.LUCK,
            PotionEffectType.CONFUSION,
            PotionEffectType.NIGHT_VISION,
            PotionEffectType.INVISIBILITY,
            PotionEffectType.WATER_BREATHING
    };

    @EventHandler
    public void onPotionDrink(PlayerItemConsumeEvent event) {
        if (event.getItem().getType() == Material.POTION && Items.getItem(event.getItem(), Items.RANDOM_POTION) != null) {
            randomPotionEffect(event.getPlayer(), 15, 80, 0, 2, potionEffects);
            randomPotionEffect(event.getPlayer(), 15, 80, 0, 2, potionEffects);
            randomPotionEffect(event.getPlayer(), 15, 80, 0, 2, potionEffects);
        }
    }

    /**
     * Both bounds are inclusive: nextInt(max - min + 1) + min with 15 and 80 gives 15 to 80
     * seconds, then times 20 into ticks, so 30 seconds becomes 600 ticks. min must not exceed max,
     * or nextInt gets a non-positive bound and throws.
     */
    public void randomPotionEffect(Player player, int minDuration, int maxDuration, int minAmplifier, int maxAmplifier, PotionEffectType... effects) {
        Random rand = new Random();
        PotionEffectType type = effects[rand.nextInt(effects.length)];
        int duration = rand.nextInt(maxDuration - minDuration + 1) + minDuration;
        int amplifier = rand.nextInt(maxAmplifier - minAmplifier + 1) + minAmplifier;
        player.addPotionEffect(new PotionEffect(type, duration * 20, amplifier));
    }
}
