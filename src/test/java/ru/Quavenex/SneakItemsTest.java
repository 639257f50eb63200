/*
 * Tests the items that act when a player toggles sneaking with them in the off hand: the farm
 * ball, anti-elytra, regen head and the element spheres. server.toggleSneak flips the sneak state.
 * The regen head and anti-elytra react only when sneaking starts, so their second toggle expects
 * nothing, while the farm ball and water sphere answer the very next toggle with a cooldown
 * message. Cooldown messages are checked with assertCooldown, which also accepts one second less.
 */
package ru.Quavenex;

import static ru.Quavenex.util.Config.getColorized;
import static org.junit.jupiter.api.Assertions.*;
import static org.bukkit.potion.PotionEffectType.*;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.Test;

class SneakItemsTest extends ServerTest {
    @Test
    void farmBallGrowsCropsInRadiusWithCooldown() {
        World w = steve.getWorld();
        // Wheat 2 blocks away on x lies in range; beetroots 3 away on x and z and one block higher
        // do not.
        Block near = w.getBlockAt(2, 63, 0), far = w.getBlockAt(3, 64, 3);
        near.setType(Material.WHEAT);
        far.setType(Material.BEETROOTS);
        giveToOffHand("FARM_BALL", steve);
        server.toggleSneak(steve);
        // The crop in range jumps to age 7, fully grown.
        assertEquals(7, ((Ageable) near.getBlockData()).getAge());
        assertEquals(0, ((Ageable) far.getBlockData()).getAge());
        assertEquals(Sound.ENTITY_PLAYER_LEVELUP, steve.sounds.get(0));
        // The title joins the gold item name and the configured title text.
        assertEquals(ChatColor.GOLD + "Шар Огородника / " + getColorized("notification.titleText"), steve.titles.get(0));
        assertEquals(getColorized("notification.messageText"), last(steve));
        // Replanted wheat stays at age 0 during the 30 s cooldown, and no second title shows.
        near.setType(Material.WHEAT);
        server.toggleSneak(steve);
        assertCooldown(steve, "farmBallCooldown", "%time%", 30);
        assertEquals(0, ((Ageable) near.getBlockData()).getAge());
        assertEquals(1, steve.titles.size());
    }

    @Test
    void antiElytraStopsGlidingInZoneFor320Ticks() {
        World w = steve.getWorld();
        // The stone at y 60 is the ground that gliding players are dropped onto.
        w.getBlockAt(0, 60, 0).setType(Material.STONE);
        giveToOffHand("ELYTRA", alex);
        alex.teleport(new Location(server.createWorld("spawn"), 0.5, 64, 0.5));
        // In the spawn world using it does nothing, not even a message.
        server.toggleSneak(alex);
        assertTrue(alex.messages.isEmpty());
        alex.teleport(new Location(w, 0.5, 80, 0.5));

        giveToOffHand("ELYTRA", steve);
        server.toggleSneak(steve);
        assertEquals(getColorized("fly-use-message"), last(steve));
        // Starting to glide in the zone puts Alex on the stone (y 61) and stops gliding on the
        // next tick; a move while gliding also stops it.
        server.startGliding(alex);
        assertEquals(61, alex.getLocation().getY());
        server.tick(1);
        assertFalse(alex.isGliding());
        alex.setGliding(true);
        server.move(alex, new Location(w, 0.5, 70, 0.5));
        assertFalse(alex.isGliding());
        // At x 17.5 Alex is outside the zone and glides freely.
        alex.teleport(new Location(w, 17.5, 64, 0.5));
        server.startGliding(alex);
        server.tick(1);
        assertTrue(alex.isGliding());
        assertEquals(17.5, alex.getLocation().getX());

        // The toggle that ends the sneak does nothing; the next start hits the 30 s cooldown.
        server.toggleSneak(steve);
        assertEquals(1, steve.messages.size());
        server.toggleSneak(steve);
        assertCooldown(steve, "flycd-message", "%remain%", 30);

        // After 320 ticks the zone is gone: gliding and moving down to 79 are both kept.
        server.tick(320);
        alex.teleport(new Location(w, 0.5, 80, 0.5));
        server.startGliding(alex);
        server.move(alex, new Location(w, 0.5, 79, 0.5));
        server.tick(1);
        assertTrue(alex.isGliding());
        assertEquals(79, alex.getLocation().getY());
    }

    @Test
    void regenHeadGivesRegenerationOnSneakStart() {
        giveToOffHand("REGEN", steve);
        server.toggleSneak(steve);
        assertEquals(getColorized("regen-use"), last(steve));
        // Regeneration for 500 ticks at amplifier 1.
        assertEquals(new PotionEffect(REGENERATION, 500, 1), steve.getPotionEffect(REGENERATION));
        steve.removePotionEffect(REGENERATION);
        server.toggleSneak(steve);
        assertEquals(1, steve.messages.size());
        server.toggleSneak(steve);
        assertCooldown(steve, "regencd-message", "%remain%", 60);
        assertNull(steve.getPotionEffect(REGENERATION));
    }

    @Test
    void elementSpheresGiveEffectsToSelfOrOthersNearby() {
        Player bob = server.join("Bob");
        bob.teleport(new Location(steve.getWorld(), 9.5, 64, 0.5));
        giveToOffHand("WATER", steve);
        server.toggleSneak(steve);
        assertEquals(getColorized("water-use"), last(steve));
        // Water acts on its user alone: water breathing for 1200 ticks and dolphin's grace for
        // 200, while Alex gets nothing.
        assertEquals(new PotionEffect(WATER_BREATHING, 1200, 0), steve.getPotionEffect(WATER_BREATHING));
        assertEquals(new PotionEffect(DOLPHINS_GRACE, 200, 0), steve.getPotionEffect(DOLPHINS_GRACE));
        assertTrue(alex.getActivePotionEffects().isEmpty());
        server.toggleSneak(steve);
        assertCooldown(steve, "watercd-message", "%remain%", 60);

        giveToOffHand("CHAOS", alex);
        server.toggleSneak(alex);
        assertEquals(getColorized("chaos-use"), last(alex));
        // Chaos hits other players but not its user: Steve gets Weakness at amplifier 1 for 200
        // ticks, while Bob, 9 blocks along x, is out of reach.
        assertEquals(new PotionEffect(WEAKNESS, 200, 1), steve.getPotionEffect(WEAKNESS));
        assertNull(bob.getPotionEffect(WEAKNESS));
        giveToOffHand("LIGHT", alex);
        server.toggleSneak(alex);
        assertEquals(getColorized("light-use"), last(alex));
        // Light reaches Bob, whom Chaos missed, and like Chaos leaves its user without effects.
        assertNotNull(bob.getPotionEffect(GLOWING));
        assertTrue(alex.getActivePotionEffects().isEmpty());
    }
}
