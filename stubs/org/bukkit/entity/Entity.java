// Stand-in for Bukkit's Entity (Minecraft server API): a type at a location.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

    private final EntityType type;
    private Location location;
    private boolean dead;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() { return type; }
    public boolean isDead() { return dead; }
    public void remove() { dead = true; }

    /** A new copy on each call. */
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }
}
