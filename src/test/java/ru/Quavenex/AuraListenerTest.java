/*
 * Checks the aura items end to end on the in-process server that ServerTest starts. Each test
 * hands out items through the nitems command, drives kills, consumes, block placements and damage
 * through the server or fire(), and then asserts on drop lists, positions, sounds, cooldowns and
 * the damage left on the event. Coverage is the hunter drop multiplier, the chorus teleport, the
 * per-cause damage auras and the rule that holding two aura kinds disables both.
 */
package ru.Quavenex;

import static org.bukkit.Material.*;
import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class AuraListenerTest extends ServerTest {
    /**
     * Returns a new mutable list on each call because the listener edits drop lists in place; each
     * kill and each expected value needs its own copy.
     */
    static List<ItemStack> drops() {
        return new ArrayList<>(List.of(new ItemStack(BEEF, 2), new ItemStack(COOKED_BEEF), new ItemStack(FEATHER)));
    }

    /**
     * A null killer stands for a death with no player responsible.
     */
    LivingEntity cow(Player killer) {
        LivingEntity cow = new LivingEntity(EntityType.COW, steve.getLocation());
        cow.setKiller(killer);
        return cow;
    }

    double hit(Player victim, Entity damager, DamageCause cause, double amount) {
        return server.damage(victim, damager, cause, amount).getDamage();
    }

    @Test
    void hunterMultipliesWhitelistedMobDrops() throws Exception {
        ItemStack hunter = give("HUNTER", steve);
        Set<Integer> seen = new HashSet<>();
        // Cooked beef starts at 1, so its amount after a kill is the multiplier m; beef 2 must
        // become 2m and the feather stays at 1, so only whitelisted items are multiplied. Across
        // 100 kills both m = 2 and m = 3 must appear and nothing else.
        for (int i = 0; i < 100; i++) {
            List<ItemStack> drops = drops();
            server.kill(cow(steve), drops);
            int m = drops.get(1).getAmount();
            assertEquals(List.of(new ItemStack(BEEF, 2 * m), new ItemStack(COOKED_BEEF, m), new ItemStack(FEATHER)), drops);
            seen.add(m);
        }
        assertEquals(Set.of(2, 3), seen);
        // The 100 kills each leave the three stacks of their list in the world: 100 × 3 = 300.
        assertEquals(300, steve.getWorld().getDroppedItems().size());
        alex.setKiller(steve);
        // Player victims and kills with no killer keep their drops unchanged.
        assertEquals(drops(), fire(new PlayerDeathEvent(alex, drops())).getDrops());
        assertEquals(drops(), fire(new EntityDeathEvent(cow(null), drops())).getDrops());
        assertTrue(fire(new BlockPlaceEvent(steve, hunter)).isCancelled());
        assertFalse(fire(new BlockPlaceEvent(steve, new ItemStack(STONE))).isCancelled());

        Path cfg = root.toPath().resolve("plugins/NItems/config.yml");
        // Flipping hunter-enable in the saved file and reloading must switch the multiplier off
        // without a restart.
        Files.writeString(cfg, Files.readString(cfg).replace("hunter-enable: true", "hunter-enable: false"));
        server.dispatchCommand(sender, "nitems reload");
        assertEquals(drops(), fire(new EntityDeathEvent(cow(steve), drops())).getDrops());
    }

    @Test
    void chorusTeleportsToSafeSpotNearby() {
        give("CHORUS", steve);
        var cooldowns = ((CraftPlayer) steve).getHandle().getCooldownTracker();
        // A stone floor at y 63 covering x and z from −17 to 17 gives the teleport ground to stand
        // on near the start.
        for (int x = -17; x <= 17; x++)
            for (int z = -17; z <= 17; z++)
                steve.getWorld().getBlockAt(x, 63, z).setType(STONE);
        Location start = steve.getLocation();
        PlayerItemConsumeEvent cancelled = new PlayerItemConsumeEvent(steve, new ItemStack(CHORUS_FRUIT));
        cancelled.setCancelled(true);
        // A cancelled consume and a non-chorus food must do nothing: no movement and no sound.
        fire(cancelled);
        fire(new PlayerItemConsumeEvent(steve, new ItemStack(BEEF)));
        assertEquals(0, steve.getLocation().distance(start));
        assertTrue(steve.sounds.isEmpty());

        steve.getInventory().setItemInOffHand(new ItemStack(CHORUS_FRUIT, 2));
        // The consume event ends up cancelled, yet the off-hand stack still drops from 2 to 1.
        assertTrue(fire(new PlayerItemConsumeEvent(steve, new ItemStack(CHORUS_FRUIT))).isCancelled());
        assertEquals(1, steve.getInventory().getItemInOffHand().getAmount());
        Location to = steve.getLocation();
        // The landing spot is on top of the floor (y 64) and within 16 blocks of the start on x
        // and z.
        assertTrue(to.distance(start) > 0 && to.getY() == 64);
        assertTrue(Math.abs(to.getX() - 0.5) <= 16 && Math.abs(to.getZ() - 0.5) <= 16);
        assertTrue(steve.sounds.contains(Sound.ITEM_CHORUS_FRUIT_TELEPORT));
        assertTrue(alex.sounds.contains(Sound.ITEM_CHORUS_FRUIT_TELEPORT));
        // A 20-tick cooldown is put on chorus fruit through the server's cooldown tracker.
        assertEquals(20, cooldowns.getCooldown(net.minecraft.server.v1_16_R3.Items.CHORUS_FRUIT));

        // At 200.5 no floor lies within reach, so the player stays exactly where they are.
        Location far = new Location(to.getWorld(), 200.5, 64, 200.5);
        steve.teleport(far);
        fire(new PlayerItemConsumeEvent(steve, new ItemStack(CHORUS_FRUIT)));
        assertEquals(0, steve.getLocation().distance(far));
    }

    @Test
    void damageAurasReduceTheirDamage() {
        EnderCrystal crystal = new EnderCrystal(steve.getLocation());
        give("ARMOR", steve);
        // ARMOR cuts only melee: 4 becomes 3, while a crystal explosion of 5 passes untouched.
        assertEquals(3, hit(steve, alex, ENTITY_ATTACK, 4), 1e-9);
        assertEquals(5, hit(steve, crystal, ENTITY_EXPLOSION, 5), 1e-9);
        give("CRYSTAL", alex);
        // CRYSTAL cuts crystal explosions from 5 to 3 and leaves melee and fall damage alone.
        assertEquals(3, hit(alex, crystal, ENTITY_EXPLOSION, 5), 1e-9);
        assertEquals(4, hit(alex, steve, ENTITY_ATTACK, 4), 1e-9);
        assertEquals(5, hit(alex, null, FALL, 5), 1e-9);
        steve.getInventory().clear();
        give("FALL", steve);
        // FALL cuts fall damage from 5 to 1 and leaves melee untouched.
        assertEquals(1, hit(steve, null, FALL, 5), 1e-9);
        assertEquals(4, hit(steve, alex, ENTITY_ATTACK, 4), 1e-9);
    }

    @Test
    void twoAuraKindsDisableBoth() {
        give("ARMOR", steve);
        ItemStack fall = give("FALL", steve);
        // With ARMOR and FALL both carried, neither reduction applies.
        assertEquals(4, hit(steve, alex, ENTITY_ATTACK, 4), 1e-9);
        assertEquals(5, hit(steve, null, FALL, 5), 1e-9);
        steve.getInventory().remove(fall);
        // Two ARMOR auras count as one kind, so the reduction returns.
        give("ARMOR", steve);
        assertEquals(3, hit(steve, alex, ENTITY_ATTACK, 4), 1e-9);
    }
}
