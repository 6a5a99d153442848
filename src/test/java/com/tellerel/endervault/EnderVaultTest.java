package com.tellerel.endervault;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EnderVaultTest {
    // This id's hash is 56789, so its vault centre is (56789 * 128, 20, 0).
    static final UUID ID = new UUID(0, 56789);
    static final Path FILE = Path.of("world/endervault/" + ID + ".txt");
    /**
     * 56789 * 128 = 7268992.
     */
    static final BlockPos CENTRE = new BlockPos(7268992, 20, 0);
    static final BlockPos NETHER_CHEST = new BlockPos(5, 64, 7);
    /**
     * This works out to (7268995, 17, 8), where the vault's ender chest is expected.
     */
    static final BlockPos VAULT_CHEST = CENTRE.offset(3, -3, 8);

    ModLoader loader;
    MinecraftServer server = new MinecraftServer();
    ServerLevel overworld = server.overworld();
    ServerLevel nether = server.getLevel(Level.NETHER);
    CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    ServerPlayer player = new ServerPlayer(ID, nether, 5.5, 64, 8.5);

    @BeforeEach
    void load() throws Exception {
        Files.deleteIfExists(FILE);
        // Loads the mod from target/classes, so the mod must be compiled first.
        loader = new ModLoader(Path.of("target/classes"));
        loader.post(new RegisterCommandsEvent(dispatcher));
        nether.setBlockAndUpdate(NETHER_CHEST, Blocks.ENDER_CHEST.defaultBlockState());
    }

    /**
     * Reads the player field at call time, so the reassignment below redirects later clicks.
     */
    void click(ServerLevel level, BlockPos pos) throws Exception {
        loader.post(new PlayerInteractEvent.RightClickBlock(player, level, pos));
    }

    void assertAt(ServerLevel level, double x, double y, double z) {
        assertSame(level, player.level());
        assertEquals(List.of(x, y, z), List.of(player.getX(), player.getY(), player.getZ()));
    }

    void assertBlock(Block block, BlockPos pos) {
        assertSame(block, overworld.getBlockState(pos).getBlock());
    }

    void breakBlock(Block block) throws Exception {
        loader.post(new BlockEvent.BreakEvent(block.defaultBlockState(), player));
    }

    @Test
    void loadingConstructsTheModAndRegistersStuck() throws Exception {
        assertInstanceOf(EnderVault.class, loader.mods.get(0));
        assertEquals(1, dispatcher.execute("stuck", new CommandSourceStack(player)));
    }

    @Test
    void enderChestsEnterAndLeaveTheVault() throws Exception {
        click(nether, NETHER_CHEST);
        // The file holds four lines: the dimension key's text, then the clicked chest's x, y and
        // z. The arrival below is the centre plus (0.5, -2, 0.5).
        assertEquals(List.of(Level.NETHER.toString(), "5", "64", "7"), Files.readAllLines(FILE));
        assertAt(overworld, 7268992.5, 18, 0.5);
        assertBlock(Blocks.BEDROCK, CENTRE.offset(-10, 5, 3));
        assertBlock(Blocks.END_STONE_BRICKS, CENTRE.offset(0, -4, 0));
        assertBlock(Blocks.OBSIDIAN, CENTRE.offset(9, 1, 2));
        assertBlock(Blocks.SEA_LANTERN, CENTRE.offset(4, 4, -8));
        assertBlock(Blocks.AIR, CENTRE);
        assertBlock(Blocks.ENDER_CHEST, VAULT_CHEST);

        click(overworld, VAULT_CHEST);
        // The player lands on the saved chest at (5 + 0.5, 64 + 1, 7 + 0.5), not at the starting
        // spot.
        assertAt(nether, 5.5, 65, 7.5);

        // Hash 156789 is expected to give x = 100000 * 128 + 0.5, so large hashes are not used
        // directly.
        player = new ServerPlayer(new UUID(0, 156789), nether, 5.5, 64, 8.5);
        click(nether, NETHER_CHEST);
        assertAt(overworld, 100000 * 128 + 0.5, 18, 0.5);
    }

    @Test
    void vaultIsBuiltOnceAndOldOrShortReturnFilesAreRead() throws Exception {
        click(nether, NETHER_CHEST);
        BlockPos inside = CENTRE.offset(1, -3, 0);
        overworld.setBlockAndUpdate(inside, Blocks.FURNACE.defaultBlockState());
        click(overworld, VAULT_CHEST);
        click(nether, NETHER_CHEST);
        // The furnace survives re-entry, so an existing vault must not be rebuilt.
        assertBlock(Blocks.FURNACE, inside);

        Files.delete(FILE);
        click(overworld, VAULT_CHEST);
        // With no return file, the player falls back to overworld (0.5, 100, 0.5).
        assertAt(overworld, 0.5, 100, 0.5);

        // Without a dimension line, 1, 2, 3 still become overworld (1.5, 3, 3.5).
        Files.write(FILE, List.of("1", "2", "3"));
        player.teleportTo(7268992.5, 18, 0.5);
        click(overworld, VAULT_CHEST);
        assertAt(overworld, 1.5, 3, 3.5);

        // Too few coordinates give the same fallback as a missing file.
        Files.write(FILE, List.of(Level.END.toString(), "1"));
        player.teleportTo(7268992.5, 18, 0.5);
        click(overworld, VAULT_CHEST);
        assertAt(overworld, 0.5, 100, 0.5);
    }

    @Test
    void stuckMovesToTheSavedSpot() throws Exception {
        CommandSourceStack source = new CommandSourceStack(player);
        assertEquals(1, dispatcher.execute("stuck", source));
        // With nothing saved, stuck returns 1 and does not move the player.
        assertAt(nether, 5.5, 64, 8.5);

        click(nether, NETHER_CHEST);
        assertEquals(1, dispatcher.execute("stuck", source));
        assertAt(nether, 5.5, 65, 7.5);

        // A source with no player, as from the console, must fail.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("stuck", new CommandSourceStack(null)));
    }

    @Test
    void breakingAnEnderChestGivesAnEye() throws Exception {
        breakBlock(Blocks.ENDER_CHEST);
        assertEquals(List.of(new ItemStack(Items.ENDER_EYE)), player.inventory);
    }

    @Test
    void eyeIsDroppedWhenFullAndNotGivenForSilkTouchOrOtherBlocks() throws Exception {
        player.inventory.addAll(Collections.nCopies(36, new ItemStack(Items.ENDER_EYE)));
        breakBlock(Blocks.ENDER_CHEST);
        assertEquals(List.of(new ItemStack(Items.ENDER_EYE)), player.dropped);

        player.inventory.clear();
        // This is broken before silk touch is added, so it tests the block type alone; the check
        // below covers both cases.
        breakBlock(Blocks.CHEST);
        player.mainHand.getEnchantments().add("minecraft:silk_touch");
        breakBlock(Blocks.ENDER_CHEST);
        assertEquals(List.of(), player.inventory);
    }
}
