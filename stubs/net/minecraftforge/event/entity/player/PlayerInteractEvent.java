// Stand-in for Forge's PlayerInteractEvent: a player right-clicks a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent {
    public record RightClickBlock(Player getEntity, Level getLevel, BlockPos getPos) {
    }
}
