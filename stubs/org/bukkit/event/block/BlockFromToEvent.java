// Stand-in for Bukkit's BlockFromToEvent (Minecraft server API).
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockFromToEvent extends BlockEvent {

    public BlockFromToEvent(Block block) {
        super(block);
    }
}
