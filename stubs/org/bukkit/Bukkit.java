// Stand-in for Bukkit's static access to the running server (Minecraft server API).
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
