// Stand-in for Bukkit's World (Minecraft server API): a name and its vanilla border.
package org.bukkit;

public class World {

    private final String name;
    private final WorldBorder worldBorder = new WorldBorder(this);

    public World(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public WorldBorder getWorldBorder() { return worldBorder; }
}
