// Stand-in for the game's ChestBlock and the names of its state's properties.
package net.minecraft.world.level.block;

public class ChestBlock extends Block {
    public static final String FACING = "facing", TYPE = "type";
}
