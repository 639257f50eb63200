/*
 * Lets a player holding the farm ball in the off hand ripen crops by toggling sneak, then starts a
 * per player cooldown. On each use every block with an age property within farmRadius is set to
 * its maximum age. The notification settings decide what feedback follows.
 */
package ru.Quavenex.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class FarmListener implements Listener {
    // Хранение кулдаунов для игроков
    private final HashMap<Player, Long> playerCooldowns = new HashMap<>();


    // Метод для отслеживания присядей игроков
    @EventHandler
    public void onShift(PlayerToggleSneakEvent event) {
        Player player = event.getPlayer();
        long currentTime = System.currentTimeMillis();
        long lastUse = playerCooldowns.getOrDefault(player, 0L);

        // Проверка на кулдаун
        if (currentTime - lastUse < NItems.config().getInt("farmCooldown") * 1000L && Items.getItem(player.getInventory().getItemInOffHand(), Items.FARM_BALL) != null) {
            // For example, farmCooldown 30 and a use 12 seconds ago leave 18000 ms, shown as 18.
            long remainingTime = NItems.config().getInt("farmCooldown") * 1000L - (currentTime - lastUse);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("farmBallCooldown")).replace("%time%", Long.toString(remainingTime / 1000L)));
            return; // Выход, если на кулдауне
        } else {
            // Проверка на то, что в левой руке шар огородника
            if (Items.getItem(player.getInventory().getItemInOffHand(), Items.FARM_BALL) != null) {
                for (Block block : getBlocksInRadius(player.getLocation(), NItems.config().getInt("farmRadius"))) {
                    BlockData blockData = block.getBlockData();

                    if (blockData instanceof Ageable a) {
                        a.setAge(a.getMaximumAge());
                        block.setBlockData(blockData);
                    }
                }

                // Устанавливаем новый кулдаун
                playerCooldowns.put(player, currentTime);
                notification(player);
            }
        }
    }

    /**
     * Scans a cube of side 2r+1 around the block position and keeps blocks whose corner lies
     * within the radius of the exact location, so radius 2 checks 125 blocks. A negative radius
     * gives an empty list.
     */
    public List<Block> getBlocksInRadius(Location location, int radius) {
        List<Block> blocks = new ArrayList<>();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    Block block = location.getWorld().getBlockAt(
                            location.getBlockX() + x,
                            location.getBlockY() + y,
                            location.getBlockZ() + z);

                    // Проверяем, находится ли блок в радиусе
                    if (location.distance(block.getLocation()) <= radius) {
                        blocks.add(block);
                    }
                }
            }
        }
        return blocks;
    }

    // Уведомление для игрока
    private static void notification(Player player) {
        // soundType must name a Sound constant, since Sound.valueOf throws for any other text.
        if (NItems.config().getBoolean("notification.sound")) player.playSound(player.getLocation(), Sound.valueOf(NItems.config().getString("notification.soundType")), 1.0f, 1.0f);
        if (NItems.config().getBoolean("notification.title")) player.sendTitle(ChatColor.GOLD + "Шар Огородника", ChatColor.translateAlternateColorCodes('&', NItems.config().getString("notification.titleText")));
        if (NItems.config().getBoolean("notification.message")) player.sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("notification.messageText")));
    }
}
