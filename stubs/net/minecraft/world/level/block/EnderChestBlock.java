// Stand-in for the game's EnderChestBlock.
package net.minecraft.world.level.block;

public class EnderChestBlock extends Block {
}
