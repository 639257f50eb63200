// Stand-in for Bukkit's org.bukkit.block.CreatureSpawner: a spawner snapshot whose type update() writes back.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
    private EntityType spawnedType;

    CreatureSpawner(Block block) {
        super(block);
        this.spawnedType = block.spawnedType;
    }

    public EntityType getSpawnedType() {
        return spawnedType;
    }

    public void setSpawnedType(EntityType spawnedType) {
        this.spawnedType = spawnedType;
    }

    @Override
    public boolean update() {
        if (!super.update()) {
            return false;
        }
        block.spawnedType = spawnedType;
        return true;
    }
}
