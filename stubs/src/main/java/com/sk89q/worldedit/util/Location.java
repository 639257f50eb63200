// Stand-in for WorldEdit's com.sk89q.worldedit.util.Location: a point in a world.
package com.sk89q.worldedit.util;

import org.bukkit.World;

public record Location(World world, double x, double y, double z) {
}
