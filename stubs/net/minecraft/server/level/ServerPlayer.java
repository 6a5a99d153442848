// Stand-in for the game's ServerPlayer: a player's level, position and rotation.
package net.minecraft.server.level;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private ServerLevel level;
    private double x, y, z;
    private float yRot, xRot;

    public ServerPlayer(UUID uuid, ServerLevel level, double x, double y, double z) {
        super(uuid);
        teleportTo(level, x, y, z, Set.of(), 0, 0, false);
    }

    public ServerLevel level() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void teleportTo(double x, double y, double z) {
        teleportTo(level, x, y, z, Set.of(), yRot, xRot, false);
    }

    /**
     * Ignores relatives and setCamera, so every value is absolute, whereas the game adds the
     * relative axes to the current position.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean setCamera) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
