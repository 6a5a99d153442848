// Stand-in for the game's Player: an id, the main-hand item, a 36-slot inventory and what was dropped.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Player {
    public final List<ItemStack> inventory = new ArrayList<>(), dropped = new ArrayList<>();
    public ItemStack mainHand = new ItemStack(new Item("minecraft:air"));
    private final UUID uuid;

    public Player(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() { return uuid; }

    public ItemStack getMainHandItem() { return mainHand; }

    /**
     * Each stack takes a slot; the game merges stacks.
     */
    public boolean addItem(ItemStack stack) {
        return inventory.size() < 36 && inventory.add(stack);
    }

    public void drop(ItemStack stack, boolean throwRandomly) {
        dropped.add(stack);
    }
}
