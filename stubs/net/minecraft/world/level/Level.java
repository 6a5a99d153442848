// Stand-in for the game's Level: one dimension of a server.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An interface here, whereas the game's Level is an abstract class.
 */
public interface Level {
    ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
    ResourceKey<Level> NETHER = new ResourceKey<>("minecraft:the_nether");
    ResourceKey<Level> END = new ResourceKey<>("minecraft:the_end");

    ResourceKey<Level> dimension();

    MinecraftServer getServer();

    BlockState getBlockState(BlockPos pos);
}
