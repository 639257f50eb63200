/*
 * Exercises the plugin's spawner items on a spawner that is set at (3, 64, 3) before each test,
 * inside every region the tests create. A random egg sets one of twenty listed mobs and is spent,
 * unless steve is shut out by a region steve neither belongs to nor owns. Shears lift the spawner
 * into steve's inventory at one use each and start a cooldown, and they vanish on their last use.
 * Results are read from the spawner state, the shears' uses left and steve's messages.
 */
package ru.Quavenex;

import static ru.Quavenex.util.Config.getColorized;
import static org.bukkit.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpawnerItemsTest extends ServerTest {
    Block block;

    @BeforeEach
    void placeSpawner() {
        block = steve.getWorld().getBlockAt(3, 64, 3);
        block.setType(Material.SPAWNER);
    }

    /**
     * Adds a cuboid spanning x 0–9, y 0–99 and z 0–9 to steve's world, so the spawner lies inside
     * every region made here.
     */
    ProtectedRegion region(String id) {
        ProtectedRegion region = new ProtectedRegion(id, 0, 0, 0, 9, 99, 9);
        WorldGuard.getInstance().getPlatform().getRegionContainer().addRegion(steve.getWorld(), region);
        return region;
    }

    EntityType type() {
        return ((CreatureSpawner) block.getState()).getSpawnedType();
    }

    int uses(ItemStack shears) {
        return NItems.getUsesLeft(shears.getItemMeta());
    }

    @Test
    void randomEggSetsListedMobOutsideForeignRegions() {
        List<EntityType> mobs = List.of(COW, CHICKEN, SLIME, BLAZE, SHEEP, ENDERMAN, CREEPER, MAGMA_CUBE, VINDICATOR,
                WITCH, WITHER_SKELETON, HOGLIN, RABBIT, PHANTOM, PILLAGER, TROPICAL_FISH, STRIDER, ZOMBIE_VILLAGER,
                GHAST, ZOMBIFIED_PIGLIN);
        ItemStack egg = give("RANDOM_EGG", steve);
        int eggs = egg.getAmount();
        // The event comes back cancelled, and the mob's name serves as the failure message.
        assertTrue(server.rightClick(steve, block).isCancelled());
        EntityType set = type();
        assertTrue(mobs.contains(set), set + "");
        assertEquals(eggs - 1, egg.getAmount());

        // steve is a member of this region but not of the one alex owns: the click is cancelled
        // again, only the region message is sent, and the mob and egg count stay unchanged.
        region("member").getMembers().add(steve.getUniqueId());
        ProtectedRegion foreign = region("foreign");
        foreign.getOwners().add(alex.getUniqueId());
        assertTrue(server.rightClick(steve, block).isCancelled());
        assertEquals(List.of(getColorized("region")), steve.messages);
        assertEquals(set, type());
        assertEquals(eggs - 1, egg.getAmount());

        // Once steve owns both regions, a second egg is spent and no new message arrives.
        foreign.getOwners().add(steve.getUniqueId());
        server.rightClick(steve, block);
        assertTrue(mobs.contains(type()));
        assertEquals(eggs - 2, egg.getAmount());
        assertEquals(1, steve.messages.size());
    }

    @Test
    void shearsTakeSpawnerCountDownAndCoolDown() {
        ItemStack shears = give("SHEARS", steve);
        ProtectedRegion region = region("foreign");
        steve.getInventory().setItemInOffHand(new ItemStack(Material.SHEARS));
        server.rightClick(steve, block);
        steve.getInventory().setItemInOffHand(null);
        assertTrue(steve.messages.isEmpty());

        // With no place in the region, the cut is refused, the spawner stays and the shears remain
        // at 5 uses.
        server.rightClick(steve, block);
        assertEquals(List.of(getColorized("items.shears.inRegion")), steve.messages);
        assertEquals(Material.SPAWNER, block.getType());
        assertEquals(5, uses(shears));

        region.getMembers().add(steve.getUniqueId());
        server.rightClick(steve, block);
        assertEquals(Material.AIR, block.getType());
        assertTrue(steve.getInventory().contains(new ItemStack(Material.SPAWNER)));
        assertEquals(4, uses(shears));

        // A second cut straight after is refused, assertCooldown is checked with the isBreaked key
        // and %time% at 25, and no use is spent.
        block.setType(Material.SPAWNER);
        server.rightClick(steve, block);
        assertEquals(2, steve.messages.size());
        assertCooldown(steve, "items.shears.isBreaked", "%time%", 25);
        assertEquals(Material.SPAWNER, block.getType());
        assertEquals(4, uses(shears));
    }

    @Test
    void lastShearsUseBreaksShears() {
        ItemStack shears = give("SHEARS", steve);
        ItemMeta meta = shears.getItemMeta();
        // A lore count of 1 makes the next successful cut the last one.
        meta.setLore(List.of(ChatColor.translateAlternateColorCodes('&', "&7Использований: &61")));
        shears.setItemMeta(meta);
        ProtectedRegion region = region("foreign");
        // This is refused with cantBreak rather than the inRegion message the five-use shears got,
        // and the shears stay.
        server.rightClick(steve, block);
        assertEquals(List.of(getColorized("items.shears.cantBreak")), steve.messages);
        assertEquals(Material.SPAWNER, block.getType());
        assertTrue(steve.getInventory().contains(shears));

        // As owner, the cut succeeds: the break message comes second and the shears are gone.
        region.getOwners().add(steve.getUniqueId());
        server.rightClick(steve, block);
        assertEquals(getColorized("items.shears.breakMessage"), steve.messages.get(1));
        assertEquals(Material.AIR, block.getType());
        assertFalse(steve.getInventory().contains(shears));
        assertTrue(steve.getInventory().contains(new ItemStack(Material.SPAWNER)));
    }
}
