/*
 * Lets a player holding the ELYTRA item in the off hand, outside the world named spawn, press
 * sneak to create a no-gliding zone of radius 16 blocks around where they stand. Each use adds the
 * location to the shared static restrictLoc list, schedules its removal 320 ticks later, and
 * starts a per-tick task that forces gliding off for every online player within 16 blocks of any
 * listed location. Movement and glide-toggle events check the same list, so gliding is stopped or
 * refused inside any active zone. A per-player cooldown in flycd, read from the flycd config value
 * in seconds, limits how often zones are made.
 */
package ru.Quavenex.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;
import ru.Quavenex.util.Config;

public class FlyListener implements Listener {
    /**
     * Maps each player to the epoch millisecond at which their next use is allowed; an expired
     * entry is removed only when that player tries again.
     */
    public static Map<Player, Long> flycd = new HashMap<>();
    public static List<Location> restrictLoc = new ArrayList<>();

    @EventHandler
    public void onUse(PlayerToggleSneakEvent e) {
        Player p = e.getPlayer();
        ItemStack it = p.getInventory().getItemInOffHand();

        // isSneaking still reports the state before this toggle, so the ability fires when the
        // player starts sneaking, not when they stop.
        if (Items.getItem(it, Items.ELYTRA) != null && !p.isSneaking()
                && !p.getWorld().getName().equals("spawn")) {

            long currentTime = System.currentTimeMillis();

            if (flycd.containsKey(p)) {
                long cooldownEnd = flycd.get(p);

                if (currentTime < cooldownEnd) {
                    // Integer division truncates, so 2,900 ms left is shown as 2.
                    long remainingTime = (cooldownEnd - currentTime) / 1000; // seconds
                    p.sendMessage(Config.getColorized("flycd-message").replace("%remain%", String.valueOf(remainingTime)));
                    return;
                } else {
                    flycd.remove(p);
                }
            }

            // The config value is in seconds; for example, flycd 60 gives a cooldown end 60,000 ms
            // after now.
            long cooldown = NItems.config().getLong("flycd") * 1000L;
            flycd.put(p, currentTime + cooldown);
            p.sendMessage(Config.getColorized("fly-use-message"));
            addLoc(p);
            startGlideKill();
        }
    }
    public void addLoc(Player p){
        Location loc = p.getLocation();
        restrictLoc.add(loc);
        // 20*16 is 320 ticks, about 16 seconds at 20 ticks per second; loc is the same object that
        // was added, so remove finds it.
        Bukkit.getScheduler().runTaskLater(NItems.getInstance(), () -> {
            restrictLoc.remove(loc);
        }, 20*16);
    }

    private void startGlideKill() {
        // duration is counted in runs, not milliseconds: elapsed grows by interval each run, so
        // with interval 1 the task cancels after 16,000 runs, well after this zone is removed at
        // 320 ticks. Each use starts its own task, and each task checks every zone in the list,
        // not only its own.
        final long duration = 16000L;
        final long interval = 1L;

        new BukkitRunnable() {
            long elapsed = 0L;

            @Override
            public void run() {
                for (Player other : Bukkit.getOnlinePlayers()) {
                    for (Location center : restrictLoc) {
                        if (center.getWorld() != null && center.getWorld().equals(other.getWorld())) {
                            if (center.distance(other.getLocation()) <= 16) {
                                other.setGliding(false);
                            }
                        }
                    }
                }
                elapsed += interval;
                if (elapsed >= duration) {
                    cancel();
                }
            }
        }.runTaskTimer(NItems.getInstance(), 0L, interval);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        Player p = e.getPlayer();
        if (isInLoc(p.getLocation()) && p.isGliding()){
            p.setGliding(false);
        }
    }

    @EventHandler
    public void onToggleGlide(EntityToggleGlideEvent e){
        // Starting to glide inside a zone is cancelled, and the player is set down on the first
        // non-air block below.
        if (e.getEntity() instanceof Player p){
            if (isInLoc(p.getLocation())){
                e.setCancelled(true);
                p.teleport(getLowY(p));
            }
        }
    }

    private Location getLowY(Player p) {
        Location playerLocation = p.getLocation();
        World world = playerLocation.getWorld();
        int startY = playerLocation.getBlockY() - 1;

        // Scans straight down from the block under the player to y 0 and returns the spot on top
        // of the first non-air block; if the column is air all the way down, the player's current
        // location is returned unchanged.
        for (int y = startY; y >= 0; y--) {
            if (world != null) {
                Block block = world.getBlockAt(playerLocation.getBlockX(), y, playerLocation.getBlockZ());
                if (block.getType() != Material.AIR) {
                    return block.getLocation().add(0, 1, 0);
                }
            }
        }
        return p.getLocation();
    }

    /**
     * True when loc is in the same world as any listed zone and within 16 blocks of its center;
     * distance is three-dimensional, so height counts too.
     */
    private boolean isInLoc(Location loc){
        for (Location restrictedLoc : restrictLoc){
            if (restrictedLoc.getWorld() != null && loc.getWorld() != null &&
                    loc.getWorld().equals(restrictedLoc.getWorld()) &&
                    loc.distance(restrictedLoc) <= 16){
                return true;
            }
        }
        return false;
    }
}
