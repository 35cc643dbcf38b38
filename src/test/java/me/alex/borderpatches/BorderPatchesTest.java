/*
 * Runs the plug-in inside the Server class in a temporary folder, drives it with console lines and
 * checks what is printed. The server enables plug-ins in its constructor, so each test writes
 * config.yml, the bundled default with an optional text edit, before building the server. run
 * clears the captured output first, so it returns that line's output alone. fire calls listeners
 * directly for events no console line builds, and the last two tests call BorderManager and
 * StringUtils directly.
 */
package me.alex.borderpatches;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.UnaryOperator;

import me.alex.borderpatches.utils.BorderManager;
import me.alex.borderpatches.utils.StringUtils;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class BorderPatchesTest {

    /**
     * JUnit gives each test a fresh folder, so a config.yml written by one test never reaches
     * another.
     */
    @TempDir Path dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    private Path config() {
        return dir.resolve("plugins/BorderPatches/config.yml");
    }

    private String defaults() throws Exception {
        return new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
    }

    /** Starts the server with the default config.yml changed by edit. */
    private void start(UnaryOperator<String> edit) throws Exception {
        // FileManager copies the bundled default only when the file is missing, so writing first
        // makes this edited text the one that is loaded.
        Files.createDirectories(config().getParent());
        Files.writeString(config(), edit.apply(defaults()));
        server = new Server(dir.toFile(), "Alex", new PrintStream(out, true));
    }

    /** Starts in the mode of the border line: vanilla for worldborder, plugin for wb. */
    private void startFor(String border) throws Exception {
        // The replaces match only the exact texts "vanilla: true" and "plugin: false". So "wb set
        // 50 50 0 0" switches to plugin mode, while "worldborder set 100" keeps the default.
        start(c -> border.startsWith("wb") ? c.replace("vanilla: true", "vanilla: false").replace("plugin: false", "plugin: true") : c);
    }

    /** Runs a console line and returns what it printed. */
    private String run(String line) {
        out.reset();
        server.run(line);
        return out.toString().trim();
    }

    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private Location at(double x) {
        return new Location(server.getPlayer().getLocation().getWorld(), x, 64, 0);
    }

    @Test
    void startWritesDefaultConfigAndJoinsListenersAndCommand() throws Exception {
        // No config.yml is written here, so the default must be copied byte for byte. Size 100
        // puts the vanilla edge at 50, so a break at x 60 is outside.
        server = new Server(dir.toFile(), "Alex", new PrintStream(out, true));
        assertEquals(defaults(), Files.readString(config()));
        run("worldborder set 100");
        assertEquals("cancelled", run("break 60 64 0"));
        assertTrue(run("/patches").contains("Stonewright"));
    }

    @Test
    void bothModesOnAreTurnedOffOnDisk() throws Exception {
        // Vanilla is already on in the default, so this gives both modes. The test expects a
        // warning, both flags saved as false, other keys such as patches.piston kept, and no patch
        // acting afterwards.
        start(c -> c.replace("plugin: false", "plugin: true"));
        assertTrue(out.toString().contains("[console] §8[§bBorder§9Patches§8] §cMultiple modes enabled!"));
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(config().toFile());
        assertFalse(saved.getBoolean("border-mode.vanilla") || saved.getBoolean("border-mode.plugin"));
        assertTrue(saved.getBoolean("patches.piston"));
        run("worldborder set 100");
        assertEquals("allowed", run("break 60 64 0"));
    }

    @Test
    void creditsAreSixCentredLinesForPlayersOnly() throws Exception {
        start(c -> c);
        // The console gets no output at all, not even "Unknown command.", so the command exists
        // but answers only players.
        assertEquals("", run("patches"));
        assertEquals(run("/borderpatches"), run("/patches"));
        List<String> lines = run("/patches").lines().map(l -> l.substring("[to Alex] ".length())).toList();
        assertEquals(6, lines.size());
        assertEquals("", lines.get(3));
        assertTrue(lines.get(4).endsWith("§aThank you for downloading §fAlex"));
        assertTrue(lines.get(2).indexOf('§') > lines.get(0).indexOf('§'));
        // &m after &l keeps bold, so the dashes are bold. 30 dashes at 5 + 2 px make 210 px, and
        // 154 − 105 = 49 takes 13 spaces (0, 4, …, 48).
        assertTrue(lines.get(0).matches(" +§8§l§m-{30}"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"worldborder set 100", "wb set 50 50 0 0"})
    void patchesCancelOutsideTheBorderAndAllowInside(String border) throws Exception {
        startFor(border);
        assertEquals("allowed", run("break 60 64 0"));
        run(border);
        for (String line : List.of("break", "place", "multiplace", "flow", "tnt", "fall", "piston east", "pearl 0 64 0")) {
            assertTrue(run(line + " 60 64 0").startsWith("cancelled"), line);
            assertTrue(run(line + " 10 64 0").startsWith("allowed"), line);
        }
        assertEquals("cancelled\nTNT removed", run("tnt 60 64 0"));
        assertEquals("cancelled\nblock broken", run("fall 60 64 0"));
        // A piston is judged by where the pushed block ends up
        assertEquals("cancelled", run("piston east 50 64 0"));
        assertEquals("allowed", run("piston west 50 64 0"));
        Player player = server.getPlayer();
        // The player is put at 60 first, so x 0 afterwards requires the cancelled pearl to bring
        // the player back to the event's from location.
        player.teleport(at(60));
        assertTrue(fire(new PlayerTeleportEvent(player, at(0), at(60), TeleportCause.ENDER_PEARL)));
        assertEquals(0, player.getLocation().getX());
    }

    @Test
    void roundWorldBorderIsAnEllipse() throws Exception {
        startFor("wb");
        // With radius 50, (45, 45) is inside the square, but 0.9² + 0.9² = 1.62 > 1 puts it
        // outside the ellipse; (10, 10) gives only 0.08.
        run("wb set 50 50 0 0 round");
        assertEquals("cancelled", run("break 45 64 45"));
        assertEquals("allowed", run("break 10 64 10"));
    }

    @Test
    void onlyTheEnabledModeAndPatchesAct() throws Exception {
        start(c -> c.replace("block-break: true", "block-break: false"));
        run("wb set 50 50 0 0");
        // Plugin mode is off by default, so the WorldBorder border is ignored. On the vanilla
        // border the disabled break patch allows the break, while place still cancels.
        assertEquals("allowed", run("place 60 64 0"));
        run("worldborder set 100");
        assertEquals("allowed", run("break 60 64 0"));
        assertEquals("cancelled", run("place 60 64 0"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"worldborder set 100", "wb set 50 50 0 0"})
    void onlyPrimedTntFallingBlocksAndEnderPearlsAreHandled(String border) throws Exception {
        startFor(border);
        run(border);
        // A creeper is neither primed TNT nor a falling block, and a PLUGIN teleport is not an
        // ender pearl, so each event must pass untouched at x 60.
        Entity creeper = new Entity(EntityType.CREEPER, at(60));
        assertFalse(fire(new ExplosionPrimeEvent(creeper)));
        assertFalse(creeper.isDead());
        Block block = new Block(at(60).getWorld(), 60, 64, 0);
        assertFalse(fire(new EntityChangeBlockEvent(creeper, block)));
        assertFalse(block.isEmpty());
        assertFalse(fire(new PlayerTeleportEvent(server.getPlayer(), at(0), at(60), TeleportCause.PLUGIN)));
    }

    @Test
    void borderBoxIsHalfOpenAroundTheFlooredCentre() {
        World world = new World("world");
        world.getWorldBorder().setSize(100);
        BorderManager manager = new BorderManager();
        // With size 100 and centre 0, the box is [-50, 50) without the flag and [-49, 49) with it.
        assertFalse(manager.isOutside(new Location(world, -50, 0, 0), false));
        assertTrue(manager.isOutside(new Location(world, 50, 0, 0), false));
        assertFalse(manager.isOutside(new Location(world, -49, 0, 0), true));
        assertTrue(manager.isOutside(new Location(world, 49, 0, 0), true));
        assertTrue(manager.isOutside(new Location(world, 0, 0, 50), false));
        assertFalse(manager.getOutsideRadius(new Location(world, 51.4, 0, 0), false));
        assertTrue(manager.getOutsideRadius(new Location(world, 51.5, 0, 0), false));
        assertTrue(manager.getOutsideRadius(new Location(world, 50.5, 0, 0), true));
        // A centre of -0.5 floors to -1, which moves the box to [-51, 49).
        world.getWorldBorder().setCenter(-0.5, 0);
        assertTrue(manager.isOutside(new Location(world, 49, 0, 0), false));
        assertFalse(manager.isOutside(new Location(world, -51, 0, 0), false));
    }

    @Test
    void centringMeasuresBoldUntilAColourOrReset() throws Exception {
        start(c -> c);
        // Keeps only the leading spaces: the prefix is cut, and the regex deletes everything from
        // the first non-space onward.
        UnaryOperator<String> indent = message -> {
            out.reset();
            StringUtils.sendCentredMessage(server.getPlayer(), message);
            return out.toString().substring("[to Alex] ".length()).replaceAll("(?s)\\S.*", "");
        };
        // Ten capitals at 5 + 1 px make 60 px, so 154 − 30 = 124 takes 31 spaces. Bold makes 70
        // px, and 154 − 35 = 119 takes 30.
        String plain = indent.apply("ABCDEFGHIJ");
        assertEquals(plain, indent.apply("&cABCDEFGHIJ"));
        assertTrue(indent.apply("&lABCDEFGHIJ").length() < plain.length());
        assertEquals(indent.apply("&lABCDEFGHIJ"), indent.apply("&l&mABCDEFGHIJ"));
        assertEquals(plain, indent.apply("&l&cABCDEFGHIJ"));
        assertEquals(plain, indent.apply("&l&rABCDEFGHIJ"));
    }
}
