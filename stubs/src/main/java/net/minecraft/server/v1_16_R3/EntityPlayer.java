// Stand-in for NMS net.minecraft.server.v1_16_R3.EntityPlayer: the random-teleport check on the stand-in world's own blocks.
package net.minecraft.server.v1_16_R3;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class EntityPlayer {
    private final Player bukkit;
    private final ItemCooldown cooldownTracker = new ItemCooldown();

    public EntityPlayer(Player bukkit) {
        this.bukkit = bukkit;
    }

    public ItemCooldown getCooldownTracker() {
        return cooldownTracker;
    }

    /**
     * Goes down from the point to the first block with ground under it and moves the player there when
     * that spot and the one above are free.
     */
    public Optional<Boolean> safeTeleport(double x, double y, double z, boolean particles, PlayerTeleportEvent.TeleportCause cause) {
        World world = bukkit.getWorld();
        int blockX = (int) Math.floor(x);
        int blockZ = (int) Math.floor(z);
        for (int blockY = (int) Math.floor(y); blockY > 0; blockY--) {
            if (world.getBlockAt(blockX, blockY - 1, blockZ).getType() != Material.AIR) {
                boolean free = world.getBlockAt(blockX, blockY, blockZ).getType() == Material.AIR
                        && world.getBlockAt(blockX, blockY + 1, blockZ).getType() == Material.AIR;
                if (free) {
                    bukkit.teleport(new Location(world, x, blockY, z));
                }
                return Optional.of(free);
            }
        }
        return Optional.of(false);
    }
}
