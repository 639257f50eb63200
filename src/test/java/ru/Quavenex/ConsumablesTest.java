/*
 * Tests the consumable and life-saving items: the random potion, the snadobje cleanser, the exp
 * scroll that stores and releases experience, the hydra heart that keeps an inventory through
 * death, and the draconid and witch totems. Each test gives items through the nitems command,
 * fires consume or pickup events or deals damage through the server, and checks effects, inventory
 * contents, lore and messages. The lore helper rebuilds the scroll's expected lore from the same
 * config template the plugin reads.
 */
package ru.Quavenex;

import static ru.Quavenex.util.Config.getColorized;
import static org.bukkit.ChatColor.translateAlternateColorCodes;
import static org.bukkit.Material.*;
import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.ENTITY_ATTACK;
import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.bukkit.persistence.PersistentDataType.INTEGER;

import com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;
import org.junit.jupiter.api.Test;

class ConsumablesTest extends ServerTest {
    /**
     * Expected exp scroll lore: fills %exp%, %level% and a ten-slot bar in the expLore template,
     * then turns & codes into section signs. For bars = 9 the bar is nine "§e|" followed by one
     * "§7|".
     */
    List<String> lore(int exp, int level, int bars) {
        var l = NItems.config().getStringList("expLore");
        l.replaceAll(s -> translateAlternateColorCodes('&', s.replace("%exp%", "" + exp).replace("%level%", "" + level)
                .replace("%progress_exp%", "§e|".repeat(bars) + "§7|".repeat(10 - bars))));
        return l;
    }

    @Test
    void randomPotionGivesThreeListedEffects() {
        var potion = give("RANDOM_POTION", steve);
        Set<Object> seen = new HashSet<>();
        int most = 0;
        for (int i = 0; i < 200; i++) {
            // Clears effects first so each drink is counted on its own.
            steve.getActivePotionEffects().forEach(e -> steve.removePotionEffect(e.getType()));
            fire(new PlayerItemConsumeEvent(steve, potion));
            most = Math.max(most, steve.getActivePotionEffects().size());
            for (var e : steve.getActivePotionEffects()) {
                seen.addAll(List.of(e.getType(), e.amplifier()));
                // Durations range from 300 to 1600 ticks in whole seconds (multiples of 20).
                assertTrue(e.duration() >= 300 && e.duration() <= 1600 && e.duration() % 20 == 0);
            }
        }
        // Over 200 drinks each of the 16 listed types and amplifiers 0, 1 and 2 must turn up, and
        // no others; most == 3 means one drink gives at most three effects and some drink gives
        // exactly three.
        assertEquals(Set.of(FIRE_RESISTANCE, ABSORPTION, BLINDNESS, DAMAGE_RESISTANCE, INCREASE_DAMAGE, SPEED,
                HEALTH_BOOST, JUMP, REGENERATION, LUCK, UNLUCK, LEVITATION, CONFUSION, NIGHT_VISION, INVISIBILITY,
                WATER_BREATHING, 0, 1, 2), seen);
        assertEquals(3, most);
    }

    @Test
    void snadobjeRemovesNegativeEffects() {
        var potion = give("SNADOBJE", steve);
        // Every effect type is applied so the remaining set shows exactly which ones the drink
        // removes: the eleven listed negatives go, all others stay.
        for (var t : PotionEffectType.values()) steve.addPotionEffect(new PotionEffect(t, 200, 0));
        fire(new PlayerItemConsumeEvent(steve, potion));
        assertEquals(EnumSet.complementOf(EnumSet.of(BLINDNESS, GLOWING, HUNGER, POISON, CONFUSION, SLOW, SLOW_DIGGING,
                SLOW_FALLING, WITHER, WEAKNESS, LEVITATION)), EnumSet.copyOf(steve.getActivePotionEffects().stream()
                .map(PotionEffect::getType).toList()));
    }

    @Test
    void expScrollStoresAndGivesExp() {
        var scroll = giveToOffHand("EXP", steve);
        var world = steve.getWorld();
        var key = new NamespacedKey(NItems.getInstance(), "exp");
        // The scroll holds at most 1000: the 150 orb is absorbed whole, and of the 900 orb only
        // 850 fits (150 + 850 = 1000), leaving 50 on the orb.
        for (int exp : new int[]{150, 900}) {
            var orb = world.spawn(steve.getLocation(), ExperienceOrb.class);
            orb.setExperience(exp);
            fire(new PlayerPickupExperienceEvent(steve, orb));
            assertEquals(exp == 900 ? 50 : 0, orb.getExperience());
        }
        assertEquals(1000, scroll.getItemMeta().getPersistentDataContainer().get(key, INTEGER));
        assertEquals(lore(1000, 17, 10), scroll.getItemMeta().getLore());
        // The full-scroll message is sent once, when the cap is reached, and the 150 pickup sends
        // nothing.
        assertEquals(List.of(getColorized("full-exp-svitok")), steve.messages);

        steve.getInventory().setItemInOffHand(null);
        steve.getInventory().setItemInMainHand(scroll);
        int n = world.getEntities().size();
        // A right-click with the scroll in the main hand releases 100 exp as a new orb, appended
        // after the n existing entities, and lowers the stored amount to 900.
        server.rightClick(steve, null);
        var out = (ExperienceOrb) world.getEntities().get(n);
        assertEquals(100, out.getExperience());
        assertEquals(900, scroll.getItemMeta().getPersistentDataContainer().get(key, INTEGER));
        assertEquals(lore(900, 16, 9), scroll.getItemMeta().getLore());
        assertEquals(getColorized("give_exp"), steve.messages.get(1));

        give("EXP", alex);
        // Right-clicking an empty scroll only sends expNo.
        server.rightClick(alex, null);
        assertEquals(List.of(getColorized("expNo")), alex.messages);
    }

    @Test
    void hydraHeartKeepsInventory() {
        var inv = steve.getInventory();
        // The two hearts stack in the first slot, which want[0] mirrors.
        give("HYDRA_HEART", steve);
        give("HYDRA_HEART", steve);
        inv.setItemInOffHand(new ItemStack(STONE, 5));
        var want = Arrays.stream(inv.getContents()).map(i -> i == null ? null : i.clone()).toArray(ItemStack[]::new);
        // Each death uses one heart and keeps everything else: 2 hearts become 1, then the slot
        // empties.
        for (int i = 0; i < 2; i++) {
            server.killPlayer(steve);
            server.respawn(steve);
            if (i == 0) want[0].setAmount(1);
            else want[0] = null;
            assertArrayEquals(want, inv.getContents());
        }
        // The inventory is restored even when the player rejoins before respawning.
        give("HYDRA_HEART", steve);
        server.killPlayer(steve);
        Player rejoined = server.join("Steve");
        server.respawn(rejoined);
        assertArrayEquals(want, rejoined.getInventory().getContents());

        // A heart in the off hand does not keep Alex's inventory here: the stone and the heart
        // both drop.
        var heart = giveToOffHand("HYDRA_HEART", alex);
        alex.getInventory().addItem(new ItemStack(STONE));
        server.killPlayer(alex);
        assertEquals(List.of(new ItemStack(STONE), heart), steve.getWorld().getDroppedItems());
    }

    @Test
    void draconidTotemWorksFromInventory() {
        var inv = steve.getInventory();
        var stone = new ItemStack(STONE);
        inv.setItemInMainHand(new ItemStack(DIAMOND_SWORD));
        inv.setItemInOffHand(stone);
        var totem = give("DRACONID_TOTEM", steve);
        // A non-lethal hit leaves the off-hand stone in place.
        server.damage(steve, alex, ENTITY_ATTACK, 5);
        assertEquals(stone, inv.getItemInOffHand());
        inv.setItemInMainHand(new ItemStack(TOTEM_OF_UNDYING));
        // With a vanilla totem in the main hand, a lethal hit leaves the draconid totem in the
        // inventory.
        server.damage(steve, alex, ENTITY_ATTACK, 100);
        assertTrue(inv.contains(totem));

        steve.addPotionEffect(new PotionEffect(SPEED, 600, 1));
        // Without it, the draconid totem from the inventory saves Steve at 1 health and is used
        // up; the off hand is empty right after and gets the stone back one tick later, while
        // Speed is removed.
        server.damage(steve, alex, ENTITY_ATTACK, 100);
        assertEquals(1, steve.getHealth());
        assertFalse(inv.contains(totem));
        assertEquals(AIR, inv.getItemInOffHand().getType());
        server.tick(1);
        assertEquals(stone, inv.getItemInOffHand());
        assertNull(steve.getPotionEffect(SPEED));
    }

    @Test
    void witchTotemGivesEffectsBack() {
        // Steve holds his totem in the off hand while Alex carries his in storage.
        giveToOffHand("WITCH_TOTEM", steve);
        give("WITCH_TOTEM", alex);
        var speed = new PotionEffect(SPEED, 600, 1);
        for (var p : List.of(steve, alex)) {
            p.addPotionEffect(speed);
            server.damage(p, p == steve ? alex : steve, ENTITY_ATTACK, 100);
            assertNull(p.getPotionEffect(SPEED));
        }
        // Effects stripped by the save come back unchanged one tick later, from either place.
        server.tick(1);
        assertEquals(speed, steve.getPotionEffect(SPEED));
        assertEquals(speed, alex.getPotionEffect(SPEED));
    }
}
