// Stand-in for PaperLib: tells whether the server is Paper, and suggests it when not.
package io.papermc.lib;

import org.bukkit.plugin.java.JavaPlugin;

public final class PaperLib {

    /** True only when Paper's own classes are on the class path. */
    public static boolean isPaper() {
        try {
            Class.forName("com.destroystokyo.paper.PaperConfig");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void suggestPaper(JavaPlugin plugin) {
        plugin.getLogger().warning("This plugin runs better on Paper: https://papermc.io");
    }
}
