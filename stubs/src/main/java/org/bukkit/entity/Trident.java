// Stand-in for Bukkit's org.bukkit.entity.Trident.
package org.bukkit.entity;

import org.bukkit.Location;

public class Trident extends Projectile {
    public Trident(Location location) {
        super(EntityType.TRIDENT, location);
    }
}
