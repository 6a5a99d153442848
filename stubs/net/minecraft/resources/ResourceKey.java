// Stand-in for the game's ResourceKey: names a dimension by its location.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
    @Override
    public String toString() {
        return "ResourceKey[minecraft:dimension / " + location + "]";
    }
}
