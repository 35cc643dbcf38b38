// Stand-in for Bukkit's EntityChangeBlockEvent (Minecraft server API).
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.block.BlockEvent;

public class EntityChangeBlockEvent extends BlockEvent {

    private final Entity entity;

    /**
     * Lacks Bukkit's getTo(), the block's new material.
     */
    public EntityChangeBlockEvent(Entity entity, Block block) {
        super(block);
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }
}
