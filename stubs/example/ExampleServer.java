// Example host: loads the mod from target/classes as Forge would and plays one player's actions on the stand-in server.
package example;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        ModLoader loader = new ModLoader(Path.of("target/classes"));
        MinecraftServer server = new MinecraftServer();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        loader.post(new RegisterCommandsEvent(dispatcher));

        ServerLevel nether = server.getLevel(Level.NETHER);
        BlockPos chest = new BlockPos(5, 64, 7);
        nether.setBlockAndUpdate(chest, Blocks.ENDER_CHEST.defaultBlockState());
        ServerPlayer player = new ServerPlayer(UUID.nameUUIDFromBytes("Steve".getBytes()), nether, 5.5, 64, 8.5);

        loader.post(new PlayerInteractEvent.RightClickBlock(player, nether, chest));
        print("right-clicked the nether ender chest", player);
        // The player arrives at the vault's centre + (0, -2, 0), its ender chest stands at centre + (3, -3, 8).
        loader.post(new PlayerInteractEvent.RightClickBlock(player, player.level(), player.blockPosition().offset(3, -1, 8)));
        print("right-clicked the vault's ender chest", player);
        dispatcher.execute("stuck", new CommandSourceStack(player));
        print("ran /stuck", player);
        loader.post(new BlockEvent.BreakEvent(Blocks.ENDER_CHEST.defaultBlockState(), player));
        System.out.println("broke an ender chest; holds " + player.inventory);
    }

    private static void print(String step, ServerPlayer player) {
        System.out.printf("%s: %s at %.1f, %.1f, %.1f%n", step, player.level().dimension(), player.getX(), player.getY(), player.getZ());
    }
}
