// Stand-in for the Minecraft server (host program, Bukkit's Server): world "world" with its vanilla
// border, the console, one online player, the plug-in manager, a command map and the WorldBorder
// plug-in. It enables every plug-in whose plugin.yml is on the class path; main reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.wimbli.WorldBorder.BorderData;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockMultiPlaceEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Consumer<CommandSender>> commands = new HashMap<>();
    private final CommandSender console;
    private final Player player;

    /** Starts the server in folder: plug-in data folders are folder/plugins/<name>/. */
    public Server(File folder, String playerName, PrintStream out) throws Exception {
        // Bukkit's own setServer throws if a server is already set; here each new Server silently
        // replaces the last one.
        Bukkit.server = this;
        this.out = out;
        console = message -> out.println("[console] " + message);
        player = new Player(playerName, new Location(world, 0.5, 64, 0.5), out);
        com.wimbli.WorldBorder.WorldBorder.plugin = new com.wimbli.WorldBorder.WorldBorder();
        // Plug-ins come from every plugin.yml on the class path and are enabled at once, with no
        // onLoad call or dependency order as in Bukkit.
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            try (InputStream in = url.openStream()) {
                Map<String, Object> description = new Yaml().load(in);
                String name = (String) description.get("name");
                JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
                plugin.init(this, name, new File(folder, "plugins/" + name));
                plugin.onEnable();
                out.println("Enabled " + name);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), args.length > 0 ? args[0] : "Steve", System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if (!line.isBlank()) server.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Cannot run '" + line + "': " + e);
            }
        }
    }

    public CommandSender getConsoleSender() { return console; }
    /**
     * Bukkit's Server has no argument-free getPlayer, only lookups by name or UUID; this one
     * returns its single player.
     */
    public Player getPlayer() { return player; }
    public PluginManager getPluginManager() { return pluginManager; }

    /** Registers a command name; the command framework calls this. */
    public void registerCommand(String name, Consumer<CommandSender> command) {
        commands.put(name.toLowerCase(), command);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Only the first word picks the command and the rest of the line is dropped, while Bukkit
        // hands a command its label and arguments.
        Consumer<CommandSender> command = commands.get(commandLine.split(" ")[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        command.accept(sender);
        return true;
    }

    /** Runs one console line, as listed in the README, and prints what it did. */
    public void run(String line) {
        String[] a = line.split("\\s+");
        if (line.startsWith("/")) {
            dispatchCommand(player, line.substring(1));
            return;
        }
        switch (a[0]) {
            case "worldborder" -> {
                WorldBorder border = world.getWorldBorder();
                if (a[1].equals("set")) border.setSize(Double.parseDouble(a[2]));
                else border.setCenter(Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                out.println("border size " + border.getSize() + ", centre " + border.getCenter());
            }
            case "wb" -> {
                com.wimbli.WorldBorder.WorldBorder.plugin.setBorder(world.getName(), new BorderData(Double.parseDouble(a[4]),
                        Double.parseDouble(a[5]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), a.length > 6 && a[6].equals("round")));
                out.println("WorldBorder border set");
            }
            case "break" -> fire(new BlockBreakEvent(block(a, 1)));
            case "place" -> fire(new BlockPlaceEvent(block(a, 1)));
            case "multiplace" -> fire(new BlockMultiPlaceEvent(block(a, 1)));
            case "flow" -> fire(new BlockFromToEvent(block(a, 1)));
            case "tnt" -> {
                Entity tnt = new Entity(EntityType.PRIMED_TNT, location(a, 1));
                fire(new ExplosionPrimeEvent(tnt));
                if (tnt.isDead()) out.println("TNT removed");
            }
            case "pearl" -> {
                player.teleport(location(a, 1));
                Location to = location(a, 4);
                if (!fire(new PlayerTeleportEvent(player, player.getLocation(), to, PlayerTeleportEvent.TeleportCause.ENDER_PEARL))) {
                    player.teleport(to);
                }
                out.println(player.getName() + " stands at " + player.getLocation());
            }
            case "piston" -> {
                List<Block> blocks = new ArrayList<>();
                for (int i = 2; i + 2 < a.length; i += 3) blocks.add(block(a, i));
                fire(new BlockPistonExtendEvent(blocks, BlockFace.valueOf(a[1].toUpperCase())));
            }
            case "fall" -> {
                Block block = block(a, 1);
                fire(new EntityChangeBlockEvent(new FallingBlock(block.getLocation()), block));
                if (block.isEmpty()) out.println("block broken");
            }
            default -> dispatchCommand(console, line);
        }
    }

    private boolean fire(Event event) {
        pluginManager.callEvent(event);
        out.println(event.isCancelled() ? "cancelled" : "allowed");
        return event.isCancelled();
    }

    /** The location whose x, y and z are a[i], a[i + 1] and a[i + 2]. */
    private Location location(String[] a, int i) {
        return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
    }

    private Block block(String[] a, int i) {
        return new Block(world, Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }
}
