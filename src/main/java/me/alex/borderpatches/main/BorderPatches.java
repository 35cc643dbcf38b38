/*
 * Enables the plugin: stores itself, suggests Paper when not running on it, loads config.yml from
 * the data folder, clears a config that enables both border modes, then registers the vanilla and
 * plugin patch listeners and the command. The file manager must exist before checkMode, which
 * reads and saves the config through it.
 */
package me.alex.borderpatches.main;

import co.aikar.commands.BukkitCommandManager;

import io.papermc.lib.PaperLib;

import lombok.Getter;

import me.alex.borderpatches.patches.PluginPatches;
import me.alex.borderpatches.patches.VanillaPatches;
import me.alex.borderpatches.utils.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class BorderPatches extends JavaPlugin {

    @Getter public BorderPatches plugin;
    @Getter public FileManager fileManager;

    @Override
    public void onEnable() {

        // Instantiating the main class
        plugin = this;

        // Checking if the server isn't using paper
        suggestPaper();

        // Loading configuration
        fileManager = new FileManager(this, "config.yml", getDataFolder().getAbsolutePath());

        // Checking for innacurate border mode config section
        checkMode();

        // Instantiating patch listeners, plugin patches and vanilla patches
        getServer().getPluginManager().registerEvents(new VanillaPatches(this), this);
        getServer().getPluginManager().registerEvents(new PluginPatches(this), this);

        // Commands handler
        BukkitCommandManager manager = new BukkitCommandManager(this);
        manager.registerCommand(new CmdPatches(this));

    }

    private void suggestPaper() {
        if(!PaperLib.isPaper()) {
            PaperLib.suggestPaper(this);
        }
    }

    public void checkMode() {
        // If both mode keys are true, both are set false, saved and reloaded; each listener set
        // acts only while its own mode key is true, so no patches apply until one mode is chosen
        // again.
        if(fileManager.getConfig().getBoolean("border-mode.vanilla") && fileManager.getConfig().getBoolean("border-mode.plugin")) {
            fileManager.getConfig().set("border-mode.vanilla", false);
            fileManager.getConfig().set("border-mode.plugin", false);
            fileManager.save();
            fileManager.reload();
            Bukkit.getConsoleSender().sendMessage(color("&8[&bBorder&9Patches&8] &cMultiple modes enabled! Please navigate to `config.yml` and select one mode!"));
            Bukkit.getConsoleSender().sendMessage(color("&7Both modes have been disabled, you need to pick a new mode!"));
        }

    }

    public String color(String message) {
        // Turns '&' codes into colour codes, so "&c" in a message becomes red text.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

}
