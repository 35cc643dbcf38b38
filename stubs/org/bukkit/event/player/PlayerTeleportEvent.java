// Stand-in for Bukkit's PlayerTeleportEvent (Minecraft server API).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerTeleportEvent extends Event {

    /**
     * Holds two of Bukkit's causes; COMMAND, NETHER_PORTAL and others are absent.
     */
    public enum TeleportCause { ENDER_PEARL, PLUGIN }

    private final Player player;
    private final Location from, to;
    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause) {
        this.player = player;
        this.from = from;
        this.to = to;
        this.cause = cause;
    }

    public Player getPlayer() { return player; }
    public Location getFrom() { return from; }
    public Location getTo() { return to; }
    public TeleportCause getCause() { return cause; }
}
