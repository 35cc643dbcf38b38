// Stand-in for Bukkit's Listener (Minecraft server API).
package org.bukkit.event;

public interface Listener {
}
