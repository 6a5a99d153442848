// Stand-in for the game's ChestType: which half of a double chest.
package net.minecraft.world.level.block.state.properties;

public enum ChestType { LEFT, RIGHT }
