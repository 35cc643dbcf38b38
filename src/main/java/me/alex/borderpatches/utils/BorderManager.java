/*
 * Tests whether a location, entity or block lies outside its world's square border by comparing X
 * and Z with edges around the border's block-floored centre; the entity and block overloads
 * delegate to the location check.
 */
package me.alex.borderpatches.utils;

import org.bukkit.Location;
import org.bukkit.WorldBorder;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class BorderManager {

    public boolean isOutside(Location location, boolean includePadding) {
        WorldBorder border = location.getWorld().getWorldBorder();

        // Half the size is the distance from centre to each edge; padding moves every edge one
        // block inward.
        double size = border.getSize() / 2;
        if (includePadding) size -= 1;

        double locX = location.getX();
        double locZ = location.getZ();
        double minX = border.getCenter().getBlockX() - size;
        double minZ = border.getCenter().getBlockZ() - size;
        double maxX = border.getCenter().getBlockX() + size;
        double maxZ = border.getCenter().getBlockZ() + size;

        // Lower edges count as inside, upper edges as outside: with centre 0 and size 10, x=-5 is
        // inside and x=5 outside.
        return locX >= maxX || locX < minX || locZ >= maxZ || locZ < minZ;
    }
    
    public boolean getOutsideRadius(Location location, boolean offset) {
        WorldBorder border = location.getWorld().getWorldBorder();
    
        // Edges sit 1.5 blocks past the border, or 0.5 with offset.
        double size = border.getSize() / 2 + 1.5;
        if (offset) size -= 1;
    
        double locX = location.getX();
        double locZ = location.getZ();
        double minX = border.getCenter().getBlockX() - size;
        double minZ = border.getCenter().getBlockZ() - size;
        double maxX = border.getCenter().getBlockX() + size;
        double maxZ = border.getCenter().getBlockZ() + size;
    
        return locX >= maxX || locX < minX || locZ >= maxZ || locZ < minZ;
    }

    public boolean isOutside(Entity entity, boolean includePadding) {
        return isOutside(entity.getLocation(), includePadding);
    }

    public boolean isOutside(Block block, boolean includePadding) {
        return isOutside(block.getLocation(), includePadding);
    }

}
