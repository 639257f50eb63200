// Stand-in for Bukkit's org.bukkit.World: the world's own blocks, entities, dropped items and sounds.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    /**
     * The live list comes back rather than a copy as in CraftBukkit, so spawn and teleport change
     * it directly.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        try {
            T entity = clazz.getConstructor(Location.class).newInstance(location);
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName(), e);
        }
    }

    /** Everyone in this world within 16 blocks hears the sound. */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity instanceof Player player && player.getLocation().distance(location) <= 16 * Math.max(volume, 1)) {
                player.playSound(location, sound, volume, pitch);
            }
        }
    }

    /**
     * The location is ignored and nothing is returned; only the stack is recorded, where Bukkit
     * spawns an Item entity there and returns it.
     */
    public void dropItem(Location location, ItemStack item) {
        droppedItems.add(item);
    }

    public List<ItemStack> getDroppedItems() {
        return droppedItems;
    }
}
