package me.alex.borderpatches.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import lombok.Getter;

import me.alex.borderpatches.main.BorderPatches;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file at path/fileName. The bundled default of that name is written there when the file
 * is missing, then the file is loaded.
 */
public class FileManager {

    private final BorderPatches plugin;
    private final File file;
    @Getter private FileConfiguration config;

    public FileManager(BorderPatches plugin, String fileName, String path) {
        this.plugin = plugin;
        this.file = new File(path, fileName);
        // Writing the bundled default when the file is missing
        if(!file.exists()) {
            try(InputStream defaults = plugin.getResource(fileName)) {
                file.getParentFile().mkdirs();
                Files.copy(defaults, file.toPath());
            } catch(IOException e) {
                plugin.getLogger().severe("Could not write " + file + ": " + e.getMessage());
            }
        }
        reload();
    }

    public void save() {
        try {
            config.save(file);
        } catch(IOException e) {
            plugin.getLogger().severe("Could not save " + file + ": " + e.getMessage());
        }
    }

    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

}
