/*
 * Turns each ender chest into a doorway to a personal vault room built underground in the
 * overworld. Right-clicking an ender chest outside one's vault saves the chest's dimension and
 * position to a per-player text file, builds the vault if its bedrock wall is missing, and
 * teleports the player in. Right-clicking one inside reads that file and sends the player back.
 * Each vault sits at x = slot * 128, y 20, z 0, where the slot is claimed once through a per-slot
 * file. The handler also registers /stuck and gives an ender eye when an ender chest is broken
 * without silk touch.
 */
package com.tellerel.endervault;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "endervault")
public class VaultHandler {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Adds /stuck whenever the server builds its command tree.
        StuckCommand.register(event.getDispatcher());
    }

    // ===== SAVE / LOAD =====

    private static void saveReturnPosition(ServerPlayer player, BlockPos pos) {
        // Writes four lines: the current level's dimension key as text, then the x, y and z of the
        // given position. loadReturnPosition reads them back in that order. The path is relative
        // to the server's working directory.
        try {
            File folder = new File("world/endervault");
            if (!folder.exists()) folder.mkdirs();

            // There is one file per player UUID. Each vault entry overwrites the previous return
            // point, so only the latest entry is kept.
            File file = new File(folder, player.getUUID().toString() + ".txt");
            FileWriter writer = new FileWriter(file);

            writer.write(
                    player.level().dimension().toString() + "\n" +
                    pos.getX() + "\n" +
                    pos.getY() + "\n" +
                    pos.getZ()
            );

            writer.close();
        } catch (IOException e) {
            // An I/O failure is only printed, so the player still enters the vault and any older
            // file stays as the return point.
            e.printStackTrace();
        }
    }
     
    /**
     * Holds the saved dimension text and block position as final fields; it is shared with
     * StuckCommand.
     */
    public static class ReturnData {
    public final String dimension;
    public final BlockPos pos;

    public ReturnData(String dimension, BlockPos pos) {
        this.dimension = dimension;
        this.pos = pos;
    }
}
    
    /**
     * Returns null when the player has no file or when reading or parsing fails. StuckCommand and
     * the vault exit both branch on that null.
     */
    public static ReturnData loadReturnPosition(ServerPlayer player) {
    try {
        File file = new File("world/endervault/" + player.getUUID().toString() + ".txt");
        if (!file.exists()) return null;

        List<String> lines = Files.readAllLines(file.toPath());

        // Three lines means coordinates only, with no dimension. Any other count is read as the
        // four-line layout, so an empty, one-line or two-line file throws below and ends as null.
        if (lines.size() == 3) {
            // OLD FORMAT
            int x = Integer.parseInt(lines.get(0));
            int y = Integer.parseInt(lines.get(1));
            int z = Integer.parseInt(lines.get(2));

            // fallback di overworld
            return new ReturnData("minecraft:overworld", new BlockPos(x, y, z));
        } else {
            // NEW FORMAT
            String dim = lines.get(0);
            int x = Integer.parseInt(lines.get(1));
            int y = Integer.parseInt(lines.get(2));
            int z = Integer.parseInt(lines.get(3));

            return new ReturnData(dim, new BlockPos(x, y, z));
        }

    } catch (Exception e) {
        // Catches parse and index errors as well as I/O errors, prints them and falls through to
        // null.
        e.printStackTrace();
    }
    return null;
}

    // A slot belongs to the first player who claims it; a later player with the same remainder
    // gets the first free slot from 100000 up, which no remainder gives.
    private static int claimVaultSlot(ServerPlayer player) {
        String uuid = player.getUUID().toString();
        // hashCode % 100000 lies in -99999..99999, so Math.abs gives 0..99999; for example, a
        // remainder of -42 becomes slot 42.
        int slot = Math.abs(player.getUUID().hashCode() % 100000);
        try {
            File folder = new File("world/endervault/slots");
            folder.mkdirs();
            File claim;
            // Walks until it finds a slot whose file is missing or already holds this UUID. The
            // first collision jumps to 100000 and later ones step by one. If slot 42 belongs to
            // someone else and 100000 is also taken, the player ends at 100001.
            while ((claim = new File(folder, slot + ".txt")).exists()
                    && !Files.readString(claim.toPath()).equals(uuid)) {
                slot = slot < 100000 ? 100000 : slot + 1;
            }
            // Writes the claim only for a new slot. A file that already holds this UUID is left as
            // it is, so the same slot comes back on each later call.
            if (!claim.exists()) Files.writeString(claim.toPath(), uuid);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If a file access fails, the slot reached so far is returned without a claim being
        // written.
        return slot;
    }
    // ===== TELEPORT + VAULT =====

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Runs only when the entity is a ServerPlayer, i.e. on the server side.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Any ender chest block triggers the vault, wherever it is placed.
        if (!(event.getLevel().getBlockState(event.getPos()).getBlock() instanceof net.minecraft.world.level.block.EnderChestBlock)) {
            return;
        }

        BlockPos clickedPos = event.getPos();

        // The slot is the hash remainder (0..99999), or one from 100000 up when another player
        // holds it. For example, remainder 56789 gives x 7,268,992. The 128-block spacing keeps
        // the 21-wide vaults apart.
        int xOffset = claimVaultSlot(player) * 128;
        BlockPos vaultCenter = new BlockPos(xOffset, 20, 0);

        // Every vault is built in the overworld, whatever dimension the player clicked from.
        ServerLevel vaultLevel = player.level().getServer().overworld();

        // Comparing distSqr against 2500 means within 50 blocks of this player's own centre. The
        // 21-wide room fits inside that, and the 128-block spacing keeps a neighbouring vault out
        // of range.
        boolean insideVault =
                player.level().dimension() == Level.OVERWORLD &&
                player.blockPosition().distSqr(vaultCenter) < 2500;

        if (insideVault) {
        	ReturnData data = loadReturnPosition(player);

        	// With no saved return point, the player is moved to x 0.5, y 100, z 0.5 in the
        	// current level, which is the overworld here.
        	if (data != null) {
	            var server = player.level().getServer();
	            if (server != null) {
	
	                // deteksi dimensi asal player
	                net.minecraft.resources.ResourceKey<Level> targetDim;
	                
	                // Matches by substring of the saved text. Anything naming the_nether or
	                // the_end goes there; everything else, including the old format's
	                // minecraft:overworld, goes to the overworld.
	                if (data.dimension.contains("the_nether")) {
	                	targetDim = Level.NETHER;
	                } else if (data.dimension.contains("the_end")) {
	                	targetDim = Level.END;
	                } else {
	                	targetDim = Level.OVERWORLD;
	                }
	
	                ServerLevel targetLevel = server.getLevel(targetDim);
	
	                if (targetLevel != null) {
	                    // The +0.5 and +1 place the player centred on top of the saved block,
	                    // which is the ender chest they clicked.
	                    player.teleportTo(
	                    	targetLevel,
		                    data.pos.getX() + 0.5,
		                    data.pos.getY() + 1,
		                    data.pos.getZ() + 0.5,
		                    java.util.Set.of(),
		                    player.getYRot(),
		                    player.getXRot(),
		                    false
	                    );
	                }
	            }
	        } else {
	            player.teleportTo(0.5, 100, 0.5);
	        }
        } else {
            // Saves the clicked chest's position rather than the player's, so the return trip
            // lands on top of that chest.
            saveReturnPosition(player, clickedPos);

            BlockPos checkPos = vaultCenter.offset(10, 0, 0);
            // The block 10 along x from the centre is the outer bedrock wall. When it is bedrock,
            // the vault counts as built and is left untouched. Otherwise generateVault rebuilds
            // it, which also clears anything placed inside.
            if (vaultLevel.getBlockState(checkPos).getBlock() != Blocks.BEDROCK) {
                generateVault(vaultLevel, vaultCenter);
            }

            // y - 2 puts the player one block above the floor surface at y - 3, where the
            // furniture stands.
            player.teleportTo(vaultLevel,
                    vaultCenter.getX() + 0.5,
                    vaultCenter.getY() - 2,
                    vaultCenter.getZ() + 0.5,
            		java.util.Set.of(),
        	        player.getYRot(),
        	        player.getXRot(),
        	        false);
            }
        }
    
    // Ender Eye drop
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Reacts to breaking any ender chest and ignores other blocks.
        if (!(event.getState().getBlock() instanceof net.minecraft.world.level.block.EnderChestBlock)) return;

        // Silk touch is detected by looking for silk_touch in the text form of the held item's
        // enchantments.
        boolean hasSilkTouch = event
                .getPlayer()
                .getMainHandItem()
                .getEnchantments()
                .toString()
                .contains("silk_touch");

        if (hasSilkTouch) return;

        ItemStack ender_eye = new ItemStack(Items.ENDER_EYE);

        // When the eye does not fit in the inventory, addItem returns false and the eye is dropped
        // at the player instead.
        if (!event.getPlayer().addItem(ender_eye)) {
            event.getPlayer().drop(ender_eye, false);
        }
    }

    // ===== VAULT GENERATOR =====

    private static void generateVault(ServerLevel level, BlockPos center) {
    	// Size dalem vault
        int sizeX = 10; 
        // sizeX, sizeY and sizeZ are half-extents: each loop runs from -size to +size, so the room
        // spans 21 by 11 by 21 blocks around the centre.
        int sizeY = 5; 
        int sizeZ = 10; 
        
        // Clear area alias dalem vault
        for (int x = -sizeX; x <= sizeX; x++) {
            // Clearing the whole box first removes terrain, so only the shells written below
            // remain.
            for (int y = -sizeY; y <= sizeY; y++) {
                for (int z = -sizeZ; z <= sizeZ; z++) {
                    BlockPos pos = center.offset(x, y, z);
                    level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
                }
            }
        }
        
        // Bedrock wall dalem vault
        for (int x = -sizeX; x <= sizeX; x++) {
            for (int y = -sizeY; y <= sizeY; y++) {
                for (int z = -sizeZ; z <= sizeZ; z++) {
                    BlockPos pos = center.offset(x, y, z);

                    // A block is on the outer shell when any coordinate sits at its limit, which
                    // gives a bedrock box one block thick.
                    boolean isBorder =
                            x == -sizeX || x == sizeX ||
                            y == -sizeY || y == sizeY ||
                            z == -sizeZ || z == sizeZ;

                    if (isBorder) {
                        level.setBlockAndUpdate(pos, Blocks.BEDROCK.defaultBlockState());
                    }
                }
            }
        }
        
        // Dinding vault (Obsidian / End Stone Bricks)
        for (int x = -sizeX + 1; x <= sizeX - 1; x++) {
            for (int y = -sizeY + 1; y <= sizeY - 1; y++) {
                for (int z = -sizeZ + 1; z <= sizeZ - 1; z++) {
                    BlockPos pos = center.offset(x, y, z);

                    boolean isInnerBorder =
                            x == -sizeX + 1 || x == sizeX - 1 ||
                            y == -sizeY + 1 || y == sizeY - 1 ||
                            z == -sizeZ + 1 || z == sizeZ - 1;

                    if (isInnerBorder) {
                        // The inner layer mixes materials by |x| + |z|. For example, x 9 and z 3
                        // give 12, which divides by 4, so end stone bricks; x 9 and z 1 give 10,
                        // so obsidian.
                        if ((Math.abs(x) + Math.abs(z)) % 4 == 0) {
                            level.setBlockAndUpdate(pos, Blocks.END_STONE_BRICKS.defaultBlockState());
                        } else {
                            level.setBlockAndUpdate(pos, Blocks.OBSIDIAN.defaultBlockState());
                        }
                    }
                }
            }
        }
        
        // Lampu di atap vault
        for (int x = -8; x <= 8; x += 4) {
            for (int z = -8; z <= 8; z += 4) {
                // Steps of 4 from -8 to 8 give a 5 by 5 grid of 25 sea lanterns. They are set into
                // the inner ceiling layer at y sizeY - 1 and replace the blocks placed there just
                // before.
                level.setBlockAndUpdate(center.offset(x, sizeY - 1, z),
                        Blocks.SEA_LANTERN.defaultBlockState());
            }
        }
        
        // Perabotan vault (double chest, furnace, crafting table)
        level.setBlockAndUpdate(center.offset(0, -3, 8),
                Blocks.CHEST.defaultBlockState()
                        .setValue(ChestBlock.FACING, Direction.NORTH)
                        .setValue(ChestBlock.TYPE, ChestType.LEFT));

        // The LEFT and RIGHT halves at x 0 and 1, both facing north, form one double chest against
        // the inner wall at z 9.
        level.setBlockAndUpdate(center.offset(1, -3, 8),
                Blocks.CHEST.defaultBlockState()
                        .setValue(ChestBlock.FACING, Direction.NORTH)
                        .setValue(ChestBlock.TYPE, ChestType.RIGHT));

        level.setBlockAndUpdate(center.offset(-2, -3, 8),
                Blocks.FURNACE.defaultBlockState());

        // Furniture sits at y -3, on the floor layer at -4. The ender chest placed after this lets
        // the player leave, since right-clicking it inside the vault takes the exit branch.
        level.setBlockAndUpdate(center.offset(-3, -3, 8),
                Blocks.CRAFTING_TABLE.defaultBlockState());
        
        // Ender Chest vault
        level.setBlockAndUpdate(center.offset(3, -3, 8),
                Blocks.ENDER_CHEST.defaultBlockState());
    }
}
