// Stand-in for the game's ItemStack: an item and the ids of its enchantments.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.Set;

/**
 * Equal by value here; the game's ItemStack is not.
 */
public record ItemStack(Item item, Set<String> getEnchantments) {
    public ItemStack(Item item) {
        this(item, new HashSet<>());
    }
}
