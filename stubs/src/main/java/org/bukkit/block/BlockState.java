// Stand-in for Bukkit's org.bukkit.block.BlockState: a snapshot of a block, written back by update().
package org.bukkit.block;

public class BlockState {
    protected final Block block;
    private final org.bukkit.Material type;

    BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
    }

    /** Writes the snapshot back; fails when the block is no longer of the snapshot's type. */
    public boolean update() {
        return block.getType() == type;
    }
}
