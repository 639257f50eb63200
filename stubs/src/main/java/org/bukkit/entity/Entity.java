// Stand-in for Bukkit's org.bukkit.entity.Entity: position, velocity and metadata of an entity in a stand-in world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {
    private final EntityType type;
    private final UUID uniqueId = UUID.randomUUID();
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * This always succeeds, unlike Bukkit, which returns false for a dead entity or one with
     * passengers.
     */
    public boolean teleport(Location to) {
        if (to.getWorld() != getWorld()) {
            getWorld().getEntities().remove(this);
            to.getWorld().getEntities().add(this);
        }
        location = to.clone();
        return true;
    }

    /**
     * The stored vector itself is returned, so changing it changes this entity's velocity, where
     * Bukkit hands out a new vector each call.
     */
    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    /** The other entities of this world within the given half-sizes of a box around this one. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().getEntities()) {
            Location o = other.location;
            if (other != this && Math.abs(o.getX() - location.getX()) <= x
                    && Math.abs(o.getY() - location.getY()) <= y && Math.abs(o.getZ() - location.getZ()) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }
}
