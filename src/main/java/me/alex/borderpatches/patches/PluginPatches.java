package me.alex.borderpatches.patches;

import com.wimbli.WorldBorder.BorderData;
import com.wimbli.WorldBorder.WorldBorder;

import me.alex.borderpatches.main.BorderPatches;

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
 * Listener for border-mode.plugin, where the border comes from the WorldBorder plugin for each
 * world. Every handler re-reads the mode flag and its own patch flag from the config on each
 * event.
 */
public class PluginPatches implements Listener {

    private final BorderPatches plugin;

    public PluginPatches(BorderPatches plugin) {
        this.plugin = plugin;
    }

    /**
     * Cancels breaking a block whose position lies outside the border.
     */
    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        // Checking if the plugin mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.plugin")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.block-break")) {
                // Checking if the block is outside of the border area
                if(!insideBorder(block.getLocation())) {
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
        // Checking if the plugin mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.plugin")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.block-place")) {
                // Checking if the block is outside of the border area
                if(!insideBorder(block.getLocation())) {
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
        // Checking if the plugin mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.plugin")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.block-place")) {
                // Checking if the block is outside of the border area
                if(!insideBorder(block.getLocation())) {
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
        // Checking if the plugin mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.plugin")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.tnt-explosions")) {
                // Only primed TNT is handled; other explosives are not checked. The entity is
                // removed as well as the event cancelled, so the TNT does not stay in the world
                // outside the border.
                if(entity.getType() == EntityType.PRIMED_TNT) {
                    // Checking if the block is outside of the border area
                    if(!insideBorder(location)) {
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
        // Checking if the plugin mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.plugin")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.liquid-flow")) {
                // Checking if the block is outside of the border area
                if(!insideBorder(block.getLocation())) {
                    // Cancels the event
                    event.setCancelled(true);
                }
            }
        }
    }

    /**
     * The teleport back to getFrom() uses Bukkit's default PLUGIN cause, so it does not enter the
     * ender-pearl branch again.
     */
    @EventHandler
    public void onPearl(PlayerTeleportEvent event) {
        Player player = event.getPlayer();
        // For an ender pearl this is where the pearl landed.
        Location location = event.getTo();
        // Checking if the plugin mode is enabled
        if(plugin.getFileManager().getConfig().getBoolean("border-mode.plugin")) {
            // Checking if the patch is enabled in the configuration
            if(plugin.getFileManager().getConfig().getBoolean("patches.pearl-glitching")) {
                // Checking if the cause of the teleport is ender pearl
                if(event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
                    // Checking if the block is outside of the border area
                    if(!insideBorder(location)) {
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
        // One-block offset in the push direction. Pushing EAST gives (1, 0, 0), so a block at x=99
        // is tested at x=100, where it will end up. Any single destination outside cancels the
        // whole push; a piston that moves no blocks is never cancelled.
        int x = event.getDirection().getModX();
        int y = event.getDirection().getModY();
        int z = event.getDirection().getModZ();
        // Looping through all of the shifted blocks
        for(Block block : event.getBlocks()) {
            // Checking if the plugin mode is enabled
            if(plugin.getFileManager().getConfig().getBoolean("border-mode.plugin")) {
                // Checking if the patch is enabled in the configuration
                if(plugin.getFileManager().getConfig().getBoolean("patches.piston")) {
                    // Checking if the block is outside of the border area
                    if(!insideBorder(block.getLocation().add(x, y, z))) {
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
            // Checking if the plugin mode is enabled
            if(plugin.getFileManager().getConfig().getBoolean("border-mode.plugin")) {
                // Checking if the patch is enabled in the configuration
                if(plugin.getFileManager().getConfig().getBoolean("patches.falling-blocks")) {
                    // Checking if the block is outside of the border area
                    if(!insideBorder(block.getLocation())) {
                        // The block at the landing position is broken with drops and the change is
                        // cancelled, so the falling block does not settle outside the border.
                        block.breakNaturally();
                        // Cancels the event
                        event.setCancelled(true);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the world has no WorldBorder data, so worlds without a border there are
     * never restricted. Only X and Z are tested, so height never matters; the shape is the
     * border's own setting.
     */
    private boolean insideBorder(Location location) {
        BorderData data = WorldBorder.plugin.getWorldBorder(location.getWorld().getName());
        return data == null || data.insideBorder(location.getX(), location.getZ(), data.getShape());
    }

}
