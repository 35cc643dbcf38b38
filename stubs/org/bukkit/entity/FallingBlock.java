// Stand-in for Bukkit's FallingBlock (Minecraft server API).
package org.bukkit.entity;

import org.bukkit.Location;

public class FallingBlock extends Entity {

    public FallingBlock(Location location) {
        super(EntityType.FALLING_BLOCK, location);
    }
}
