package me.alex.borderpatches.patches;

import lombok.Getter;

import me.alex.borderpatches.main.BorderPatches;
import me.alex.borderpatches.utils.BorderManager;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockMultiPlaceEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Same patches as PluginPatches, but gated on border-mode.vanilla and tested through
 * BorderManager.isOutside. Every handler re-reads the mode flag and its patch flag on each event.
 */
public class VanillaPatches implements Listener {

    private final BorderPatches plugin;
    /**
     * One BorderManager per listener, created in the constructor.
     */
    @Getter private final BorderManager manager;

    public VanillaPatches(BorderPatches plugin) {
        this.plugin = plugin;
        this.manager = new BorderManager();
    }

    /**
     * Unlike the other handlers, this passes the Block itself to isOutside rather than its
     * Location.
     */
    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        // Checking if the vanilla mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.vanilla")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.block-break")) {
                // Checking if the block is outside of the border area
                if(manager.isOutside(block, false)) {
                    // Cancels the event
                    event.setCancelled(true);
                }
            }
        }
    }

    /**
     * Cancels placing a single block outside the border.
     */
    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        Block block = event.getBlock();
        // Checking if the vanilla mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.vanilla")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.block-place")) {
                // Checking if the block is outside of the border area
                if(manager.isOutside(block.getLocation(), false)) {
                    // Cancels the event
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onPlaceMulti(BlockMultiPlaceEvent event) {
        // Only the main block from getBlock() is tested, not the other blocks of a multi-block
        // placement.
        Block block = event.getBlock();
        // Checking if the vanilla mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.vanilla")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.block-place")) {
                // Checking if the block is outside of the border area
                if(manager.isOutside(block.getLocation(), false)) {
                    // Cancels the event
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onExplode(ExplosionPrimeEvent event) {
        // This is where the TNT is at the moment it primes.
        Location location = event.getEntity().getLocation();
        Entity entity = event.getEntity();
        // Checking if the vanilla mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.vanilla")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.tnt-explosions")) {
                // Only primed TNT is handled. The entity is removed as well as the event
                // cancelled, so the TNT does not stay outside the border.
                if(entity.getType() == EntityType.PRIMED_TNT) {
                    // Checking if the block is outside of the border area
                    if(manager.isOutside(location, false)) {
                        // Removes the entity when outside of border
                        entity.remove();
                        // Cancels the event
                        event.setCancelled(true);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onFlow(BlockFromToEvent event) {
        // The test uses the block the liquid flows from (getBlock), not the block it flows into.
        Block block = event.getBlock();
        // Checking if the vanilla mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.vanilla")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.liquid-flow")) {
                // Checking if the block is outside of the border area
                if(manager.isOutside(block.getLocation(), false)) {
                    // Cancels the event
                    event.setCancelled(true);
                }
            }
        }
    }

    /**
     * The teleport back to getFrom() uses Bukkit's default PLUGIN cause, so this ender-pearl
     * branch does not catch it again.
     */
    @EventHandler
    public void onPearl(PlayerTeleportEvent event) {
        Player player = event.getPlayer();
        // For an ender pearl this is where the pearl landed.
        Location location = event.getTo();
        // Checking if the vanilla mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.vanilla")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.pearl-glitching")) {
                // Checking if the cause of the teleport is ender pearl
                if(event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
                    // Checking if the block is outside of the border area
                    if(manager.isOutside(location, false)) {
                        // Cancels the event
                        event.setCancelled(true);
                        // Teleports the player to their previous position before ender pearl
                        player.teleport(event.getFrom());
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPush(BlockPistonExtendEvent event) {
        // One-block offset in the push direction, e.g. UP gives (0, 1, 0), so each block is tested
        // where it will end up. One destination outside cancels the whole push; an empty block
        // list never cancels.
        int x = event.getDirection().getModX();
        int y = event.getDirection().getModY();
        int z = event.getDirection().getModZ();
        // Looping through all of the shifted blocks
        for(Block block : event.getBlocks()) {
            // Checking if the vanilla mode is enabled
            if(plugin.getFileManager().getConfig().getBoolean("border-mode.vanilla")) {
                // Checking if the patch is enabled in the configuration
                if(plugin.getFileManager().getConfig().getBoolean("patches.piston")) {
                    // Checking if the block is outside of the border area
                    if(manager.isOutside(block.getLocation().add(x, y, z), false)) {
                        // Cancels the event
                        event.setCancelled(true);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onUpdate(EntityChangeBlockEvent event) {
        // Only falling blocks are handled; other entities changing blocks are ignored.
        if(event.getEntity() instanceof FallingBlock) {
            Block block = event.getBlock();
            // Checking if the vanilla mode is enabled
            if(plugin.getFileManager().getConfig().getBoolean("border-mode.vanilla")) {
                // Checking if the patch is enabled in the configuration
                if(plugin.getFileManager().getConfig().getBoolean("patches.falling-blocks")) {
                    // Checking if the block is outside of the border area
                    if(manager.isOutside(block.getLocation(), false)) {
                        // The landing block is broken with drops and the change cancelled, so the
                        // falling block does not settle outside the border.
                        block.breakNaturally();
                        // Cancels the event
                        event.setCancelled(true);
                    }
                }
            }
        }
    }

}
