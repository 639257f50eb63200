/*
 * Tests the combat items on the in-process server: cobra head poison gated by WorldGuard PvP flags
 * and the spawn world, the dracula head's random health drain, the clear arrow stripping effects,
 * and the neptun trident dash with its cooldown. Items are given through the command and moved
 * into the hands the listeners read. Hits are simulated with server.damage or by firing projectile
 * events directly, so each assertion shows what a listener did with a single event.
 */
package ru.Quavenex;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.ENTITY_ATTACK;
import static org.bukkit.potion.PotionEffectType.POISON;
import static org.junit.jupiter.api.Assertions.*;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag.State;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Trident;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class CombatItemsTest extends ServerTest {
    @Test
    void cobraHeadPoisonsWherePvpIsAllowedOutsideSpawn() {
        // The cobra head works from the off hand.
        giveToOffHand("COBRA", steve);
        // Alex is moved to 50, 50, outside the region, so only Steve, the attacker, can be inside
        // it.
        alex.teleport(new Location(steve.getWorld(), 50, 64, 50));
        var regions = WorldGuard.getInstance().getPlatform().getRegionContainer();
        ProtectedRegion pvp = new ProtectedRegion("pvp", -5, 0, -5, 5, 255, 5);
        regions.addRegion(steve.getWorld(), pvp);
        // A region without an explicit PvP allow flag gives no poison.
        server.damage(alex, steve, ENTITY_ATTACK, 1);
        assertNull(alex.getPotionEffect(POISON), "flag unset");
        pvp.setFlag(Flags.PVP, State.ALLOW);
        server.damage(steve, alex, ENTITY_ATTACK, 1);
        assertNull(steve.getPotionEffect(POISON), "no cobra");
        server.damage(alex, steve, ENTITY_ATTACK, 1);
        // Poison lasts 100 ticks at amplifier 0.
        assertEquals(new PotionEffect(POISON, 100, 0), alex.getPotionEffect(POISON));

        alex.removePotionEffect(POISON);
        // A one-column region denying PvP, overlapping the allow region, blocks the poison.
        ProtectedRegion deny = new ProtectedRegion("deny", 0, 0, 0, 0, 255, 0);
        deny.setFlag(Flags.PVP, State.DENY);
        regions.addRegion(steve.getWorld(), deny);
        server.damage(alex, steve, ENTITY_ATTACK, 1);
        assertNull(alex.getPotionEffect(POISON), "deny");

        // The same allow region in a world named spawn_nether still gives no poison.
        Location spawn = new Location(server.createWorld("spawn_nether"), 0.5, 64, 0.5);
        steve.teleport(spawn);
        alex.teleport(spawn);
        regions.addRegion(spawn.getWorld(), pvp);
        server.damage(alex, steve, ENTITY_ATTACK, 1);
        assertNull(alex.getPotionEffect(POISON), "spawn world");
    }

    @Test
    void draculaHeadSometimesDrainsTwoHealth() {
        // Dracula head in the off hand with a plain player head in the main hand.
        steve.getInventory().setItemInMainHand(new ItemStack(Material.PLAYER_HEAD));
        giveToOffHand("DRACULA_HEAD", steve);
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(steve, alex, ENTITY_ATTACK, 0);
        // steve, alex; then after a drain
        double[][] cases = {{10, 10, 12, 8}, {19, 1, 20, 0}};
        int[] drains = new int[2];
        // Alternates the two rows so each gets 200 hits; a hit either drains or leaves both
        // healths as set. Row two shows the limits: 19 + 2 stops at 20 and 1 − 2 stops at 0.
        for (int i = 0; i < 400; i++) {
            double[] c = cases[i % 2];
            steve.setHealth(c[0]);
            alex.setHealth(c[1]);
            fire(hit);
            boolean drained = alex.getHealth() != c[1];
            drains[i % 2] += drained ? 1 : 0;
            assertEquals(drained ? c[2] : c[0], steve.getHealth());
            assertEquals(drained ? c[3] : c[1], alex.getHealth());
        }
        // Drains must occur in both rows but stay rare: fewer than 100 in 400 hits.
        assertTrue(drains[0] > 0 && drains[1] > 0 && drains[0] + drains[1] < 100);

        // An attacker already at 20 health never drains, and neither does one in the spawn world.
        steve.setHealth(20);
        alex.setHealth(20);
        for (int i = 0; i < 100; i++) fire(hit);
        assertEquals(20, alex.getHealth(), "attacker at full health");
        steve.teleport(new Location(server.createWorld("spawn"), 0, 64, 0));
        steve.setHealth(10);
        for (int i = 0; i < 100; i++) fire(hit);
        assertEquals(20, alex.getHealth(), "spawn world");
    }

    @Test
    void clearArrowRemovesEveryEffectFromThePlayerHit() {
        ItemStack clearArrow = give("CLEAR_ARROW", steve);
        alex.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 0));
        alex.addPotionEffect(new PotionEffect(POISON, 200, 0));
        Projectile plain = new Projectile(EntityType.ARROW, steve.getLocation());
        // An arrow shot with a plain arrow item gets no clear_arrow tag and leaves both effects on
        // the target.
        fire(new EntityShootBowEvent(steve, new ItemStack(Material.ARROW), plain));
        assertFalse(plain.hasMetadata("clear_arrow"));
        fire(new ProjectileHitEvent(plain, alex));
        assertEquals(2, alex.getActivePotionEffects().size());

        Projectile arrow = new Projectile(EntityType.ARROW, steve.getLocation());
        // Shooting with the clear arrow tags the projectile with clear_arrow metadata, and its hit
        // then removes every effect Alex has.
        fire(new EntityShootBowEvent(steve, clearArrow, arrow));
        assertTrue(arrow.hasMetadata("clear_arrow"));
        fire(new ProjectileHitEvent(arrow, alex));
        assertTrue(alex.getActivePotionEffects().isEmpty());
    }

    @Test
    void neptunTridentDashesItsThrowerWithCooldown() {
        give("NEPTUN", steve); // lands in the main hand
        // Steve's trident, thrown with a velocity of 3 along z, gets the neptunshit tag at launch
        // because the neptun is in his hand.
        Trident trident = steve.getWorld().spawn(steve.getLocation(), Trident.class);
        trident.setShooter(steve);
        trident.setVelocity(new Vector(0, 0, 3));
        fire(new ProjectileLaunchEvent(trident));
        assertTrue(trident.hasMetadata("neptunshit"));
        Trident plain = steve.getWorld().spawn(alex.getLocation(), Trident.class);
        plain.setShooter(alex);
        fire(new ProjectileLaunchEvent(plain));
        // Alex's trident, thrown without a neptun in hand, gives no dash even when it hits a
        // player.
        fire(new ProjectileHitEvent(plain, steve));
        assertEquals(new Vector(0, 0, 0), alex.getVelocity(), "no neptun in hand");

        steve.setVelocity(new Vector(0, 0.5, 0));
        // Hits on a block (null entity) or on the thrower himself leave Steve's velocity alone.
        fire(new ProjectileHitEvent(trident, null));
        fire(new ProjectileHitEvent(trident, steve));
        assertEquals(new Vector(0, 0.5, 0), steve.getVelocity(), "block or thrower hit");
        fire(new ProjectileHitEvent(trident, alex));
        // A hit on another player adds 2 to Steve's z velocity and keeps y at 0.5.
        assertEquals(new Vector(0, 0.5, 2), steve.getVelocity());

        // The cooldown is 240 ticks (12 s), shown rounded up: after 20 ticks 220 remain, shown as
        // 11 s; after 239 ticks 1 tick remains, shown as 1 s; at 240 the dash works again, taking
        // z from 2 to 4.
        server.tick(20);
        fire(new ProjectileHitEvent(trident, alex));
        server.tick(219);
        fire(new ProjectileHitEvent(trident, alex));
        assertEquals(new Vector(0, 0.5, 2), steve.getVelocity(), "cooldown");
        assertTrue(steve.messages.get(0).endsWith("рывка §b11 §fсек"));
        assertTrue(steve.messages.get(1).endsWith("рывка §b1 §fсек"));
        server.tick(1);
        fire(new ProjectileHitEvent(trident, alex));
        assertEquals(new Vector(0, 0.5, 4), steve.getVelocity());
    }
}
