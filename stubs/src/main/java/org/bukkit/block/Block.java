// Stand-in for Bukkit's org.bukkit.block.Block: one block of a stand-in world, with its data and spawner type.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.EntityType;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private BlockData data = Material.AIR.createBlockData();
    EntityType spawnedType = EntityType.PIG;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return data.getMaterial();
    }

    public void setType(Material type) {
        data = type.createBlockData();
    }

    public BlockData getBlockData() {
        return data.clone();
    }

    public void setBlockData(BlockData data) {
        this.data = data.clone();
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /**
     * Only a spawner gets a typed snapshot here, while Bukkit also returns typed states for other
     * blocks such as chests.
     */
    public BlockState getState() {
        return getType() == Material.SPAWNER ? new CreatureSpawner(this) : new BlockState(this);
    }
}
