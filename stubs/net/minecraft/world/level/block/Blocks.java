// Stand-in for the game's Blocks.
package net.minecraft.world.level.block;

public class Blocks {
    /**
     * Furnace and crafting table are plain Block here, not the game's subclasses.
     */
    public static final Block AIR = new Block(), BEDROCK = new Block(), END_STONE_BRICKS = new Block(),
            OBSIDIAN = new Block(), SEA_LANTERN = new Block(), CHEST = new ChestBlock(), FURNACE = new Block(),
            CRAFTING_TABLE = new Block(), ENDER_CHEST = new EnderChestBlock();
}
