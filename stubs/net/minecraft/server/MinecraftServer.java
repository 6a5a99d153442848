// Stand-in for the game's server: one level for each dimension.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    public ServerLevel overworld() {
        return getLevel(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        // Any key gets a new empty level here, whereas the game gives null for a dimension it
        // lacks.
        return levels.computeIfAbsent(dimension, key -> new ServerLevel(key, this, new HashMap<>()));
    }
}
