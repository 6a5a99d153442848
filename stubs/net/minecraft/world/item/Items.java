// Stand-in for the game's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item ENDER_EYE = new Item("minecraft:ender_eye");
}
