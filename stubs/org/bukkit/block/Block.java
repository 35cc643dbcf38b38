// Stand-in for Bukkit's Block (Minecraft server API): a block position that can be broken.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x, y, z;
    private boolean empty;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A new copy on each call. */
    public Location getLocation() { return new Location(world, x, y, z); }

    public boolean isEmpty() { return empty; }

    public boolean breakNaturally() {
        empty = true;
        return true;
    }
}
