/*
 * Starts the plugin named in plugin.yml on a Server in a fresh temporary plugins folder. It then
 * drives the plugin through commands, tab completion, ticks, clicks, game mode changes, deaths and
 * respawns. Results are read from inventory slots 9 to 35, chat messages, the console log and the
 * per-player YAML files. Every test first runs start, which joins an op and a non-op player and
 * waits five ticks, so both players' slots are locked before the test body runs.
 */
package net.norvinia.rpeq.rolePlayEQ;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plugin on the stand-in server. */
class RolePlayEQTest {

    /**
     * 27 barriers: at the default limit of 9, every slot past the hotbar is locked.
     */
    private static final String LOCKED = "L".repeat(27);
    private static final String FREE = ".".repeat(27);
    /**
     * Limit 12 frees 12 - 9 = 3 slots, taken from the end of the range (33 to 35), which leaves 24
     * barriers.
     */
    private static final String LIMIT_12 = "L".repeat(24) + "...";

    /**
     * JUnit gives each test its own empty folder, so config and user files never carry over
     * between tests.
     */
    @TempDir
    File plugins;
    Server server;
    Player alice;
    Player bob;

    @BeforeEach
    void start() throws Exception {
        // Building the server enables the plugin at once, which writes config.yml into this
        // folder.
        server = new Server(plugins);
        alice = server.join("Alice", true);
        bob = server.join("Bob", false);
        server.tick(5);
    }

    // Slots 9 to 35: L a barrier, . free, x another item
    private static String slots(Player player) {
        StringBuilder slots = new StringBuilder();
        for (int slot = 9; slot < 36; slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            // The L test is hasItemMeta, which is true here only for an item with a display name;
            // the plain stone used below has none, so it reads as x.
            slots.append(item == null ? '.' : item.hasItemMeta() ? 'L' : 'x');
        }
        return slots.toString();
    }

    private static String last(Player player) {
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    private File userFile(Player player) {
        // The UUID comes from the name, so a player who rejoins under the same name maps to the
        // same file.
        return new File(plugins, "RolePlayEQ/userdata/" + player.getUniqueId() + ".yml");
    }

    @Test
    void enableWritesConfig() {
        assertTrue(new File(plugins, "RolePlayEQ/config.yml").exists());
    }

    // Slot 9 of one who joins after a restart on this config
    private ItemStack barrierWith(String config) throws Exception {
        // Overwrites the config the first server wrote; the new Server enables the plugin again,
        // so it reads this file.
        Files.writeString(new File(plugins, "RolePlayEQ/config.yml").toPath(), config);
        server = new Server(plugins);
        Player carol = server.join("Carol", false);
        server.tick(5);
        return carol.getInventory().getItem(9);
    }

    @Test
    void configShapesBarriers() throws Exception {
        ItemStack barrier = barrierWith("settings:\n  barrier-material: stone\nmessages:\n  slot-locked-name: '&9Shut'\n");
        assertEquals(Material.STONE, barrier.getType());
        // '&9' becomes the section-sign colour code.
        assertEquals("§9Shut", barrier.getItemMeta().getDisplayName());
        // An unknown material falls back to BARRIER
        assertEquals(Material.BARRIER, barrierWith("settings:\n  barrier-material: nothing\n").getType());
    }

    @Test
    void limitTellsOwnLimitButNotTheConsoles() {
        server.dispatch(bob, "/eq limit");
        assertEquals("§aYour limit is §e9§a.", last(bob));
        server.run("/eq limit");
        assertTrue(server.getConsoleMessages().get(0).contains("Only players"));
    }

    @Test
    void adminSetsLimit() throws Exception {
        server.dispatch(alice, "/eq limit bob 12");
        assertTrue(last(alice).contains("Bob now has limit §e12"));
        assertTrue(last(bob).contains("now §e12"));
        assertEquals(LIMIT_12, slots(bob));
        // The new limit is on disk as soon as it is set, before any quit.
        assertEquals("unlocked-limit: 12\n", Files.readString(userFile(bob).toPath()));
    }

    @Test
    void limitRefusalsChangeNothing() {
        server.dispatch(bob, "/eq limit Alice 12");
        assertTrue(last(bob).contains("No permission"));
        // Pairs of argument text and the message fragment it must produce; 8 and 37 lie just
        // outside 9 to 36.
        String[] refusals = {"Carol 12", "not online", "Bob ten", "not a number", "Bob 8", "9 to 36", "Bob 37", "9 to 36"};
        for (int i = 0; i < refusals.length; i += 2) {
            server.dispatch(alice, "/eq limit " + refusals[i]);
            assertTrue(last(alice).contains(refusals[i + 1]), refusals[i]);
        }
        assertEquals(LOCKED, slots(bob));
        assertFalse(userFile(bob).exists());
    }

    @Test
    void otherArgumentsGiveUsage() {
        server.dispatch(bob, "/eq limit Bob");
        assertEquals(3, bob.getMessages().size());
        assertTrue(last(bob).contains("/eq limit <player> <number>"));
    }

    @Test
    void tabCompletesLimitThenNames() {
        assertEquals(List.of("limit"), server.tabComplete(bob, "/eq "));
        assertEquals(List.of("Alice", "Bob"), server.tabComplete(bob, "/eq limit "));
        assertEquals(List.of(), server.tabComplete(bob, "/eq limit Bob "));
    }

    @Test
    void joinLocksSlotsAfterFiveTicksAndDropsItems() {
        Player carol = server.join("Carol", false);
        Player dave = server.join("Dave", false);
        // This is set straight on the player with no event, after the join, so Dave stays unlocked
        // only because the mode is checked when the delayed lock runs.
        dave.setGameMode(GameMode.CREATIVE);
        ItemStack stone = new ItemStack(Material.STONE);
        carol.getInventory().setItem(9, stone);
        dave.getInventory().setItem(9, stone);
        // Four ticks are one short of the delay; the fifth locks Carol and throws out her stone.
        server.tick(4);
        assertEquals("x" + FREE.substring(1), slots(carol));
        server.tick(1);
        assertEquals(LOCKED, slots(carol));
        assertEquals("x" + FREE.substring(1), slots(dave));
        assertEquals(List.of(stone), carol.getWorld().getDropped());
    }

    @Test
    void limitComesBackAfterQuit() {
        server.dispatch(alice, "/eq limit Bob 12");
        server.quit(bob);
        server.quit(alice);
        // Alice's file is written on quit even though her own limit never changed.
        assertTrue(userFile(alice).exists());
        bob = server.join("Bob", false);
        server.tick(5);
        assertEquals(LIMIT_12, slots(bob));
    }

    @Test
    void creativeLiftsBarriersAndSurvivalPutsThemBack() {
        server.setGameMode(bob, GameMode.CREATIVE);
        // In creative the click on a barrier goes through, and after the change and one tick the
        // barriers are gone.
        assertTrue(server.click(bob, 9));
        server.tick(1);
        assertEquals(FREE, slots(bob));
        server.setGameMode(bob, GameMode.SPECTATOR);
        server.tick(1);
        assertEquals(FREE, slots(bob));
        server.setGameMode(bob, GameMode.SURVIVAL);
        server.tick(1);
        assertEquals(LOCKED, slots(bob));
    }

    @Test
    void clickOnBarrierIsCancelled() {
        assertFalse(server.click(bob, 9));
    }

    @Test
    void deathDropsNoBarrierAndRespawnPutsThemBack() {
        ItemStack stone = new ItemStack(Material.STONE);
        bob.getInventory().setItem(0, stone);
        // die empties all 36 slots, so this list holds what the death handler left in the drops:
        // the stone, with every barrier removed.
        assertEquals(List.of(stone), server.die(bob));
        server.respawn(bob);
        // Slots are still empty right after respawn; the barriers return a tick later.
        assertEquals(FREE, slots(bob));
        server.tick(1);
        assertEquals(LOCKED, slots(bob));
    }
}
