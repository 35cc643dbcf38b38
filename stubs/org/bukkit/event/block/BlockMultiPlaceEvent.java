// Stand-in for Bukkit's BlockMultiPlaceEvent (Minecraft server API): getBlock() is the main block.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockMultiPlaceEvent extends BlockPlaceEvent {

    public BlockMultiPlaceEvent(Block block) {
        super(block);
    }
}
