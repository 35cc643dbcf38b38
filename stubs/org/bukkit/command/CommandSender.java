// Stand-in for Bukkit's CommandSender (Minecraft server API).
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
