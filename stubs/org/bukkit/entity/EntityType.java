// Stand-in for Bukkit's EntityType (Minecraft server API).
package org.bukkit.entity;

public enum EntityType {
    PLAYER, PRIMED_TNT, FALLING_BLOCK, CREEPER
}
