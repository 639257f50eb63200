// Stand-in for Bukkit's org.bukkit.entity.EnderCrystal.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderCrystal extends Entity {
    public EnderCrystal(Location location) {
        super(EntityType.ENDER_CRYSTAL, location);
    }
}
