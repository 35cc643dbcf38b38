// Stand-in for ACF's BukkitCommandManager (annotation command framework): registers each
// @CommandAlias name with the server; running it calls the @Default method with the sender.
package co.aikar.commands;

import java.lang.reflect.Method;

import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitCommandManager {

    private final JavaPlugin plugin;

    public BukkitCommandManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void registerCommand(BaseCommand command) {
        for (Method method : command.getClass().getMethods()) {
            if (!method.isAnnotationPresent(Default.class)) continue;
            for (String name : command.getClass().getAnnotation(CommandAlias.class).value().split("\\|")) {
                plugin.getServer().registerCommand(name, sender -> {
                    try {
                        method.invoke(command, sender);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }
}
