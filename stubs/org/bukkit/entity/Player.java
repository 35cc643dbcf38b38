// Stand-in for Bukkit's Player (Minecraft server API): what it is sent is printed.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final PrintStream out;

    public Player(String name, Location location, PrintStream out) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.out = out;
    }

    public String getName() { return name; }

    @Override
    public void sendMessage(String message) {
        out.println("[to " + name + "] " + message);
    }
}
