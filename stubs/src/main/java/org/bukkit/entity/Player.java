// Stand-in for Bukkit's org.bukkit.entity.Player: an online player whose messages, titles and sounds are kept for the run to read.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    public final List<String> messages = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean sneaking;
    private boolean gliding;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** As on an offline-mode server, a name keeps its id when the player joins again. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** The server holds online players only. */
    public boolean isOnline() {
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public void sendTitle(String title, String subtitle) {
        titles.add(title + " / " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isGliding() {
        return gliding;
    }

    public void setGliding(boolean gliding) {
        this.gliding = gliding;
    }
}
