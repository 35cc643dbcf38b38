// Stand-in for Bukkit's WorldBorder (Minecraft server API): a square border's size and centre.
package org.bukkit;

public class WorldBorder {

    private final World world;
    private double size = 59999968, centerX, centerZ;

    WorldBorder(World world) {
        this.world = world;
    }

    public double getSize() { return size; }
    public void setSize(double size) { this.size = size; }
    public Location getCenter() { return new Location(world, centerX, 0, centerZ); }

    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }
}
