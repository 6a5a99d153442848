/*
 * Registers a /stuck command that takes no arguments and sends the player who runs it back to the
 * return point saved on their last vault entry. The saved data comes from
 * VaultHandler.loadReturnPosition, and the target dimension is picked from its text.
 */
package com.tellerel.endervault;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class StuckCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("stuck")
            .executes(context -> {
                // Only players can run it; for a console or other non-player source this call
                // throws, so the command fails.
                ServerPlayer player = context.getSource().getPlayerOrException();

                VaultHandler.ReturnData loaded =
                        VaultHandler.loadReturnPosition(player);

                if (loaded != null) {
                    // Teleports to the saved dimension, matched as the vault exit does.
                    String dim = loaded.dimension;
                    player.teleportTo(
                            player.level().getServer().getLevel(dim.contains("the_nether") ? Level.NETHER
                                    : dim.contains("the_end") ? Level.END : Level.OVERWORLD),
                            loaded.pos.getX() + 0.5,
                            loaded.pos.getY() + 1,
                            loaded.pos.getZ() + 0.5,
                            java.util.Set.of(),
                            player.getYRot(),
                            player.getXRot(),
                            false
                    );
                }

                // Returns 1 even when no position is saved, in which case the player stays where
                // they are.
                return 1;
            })
        );
    }
}
