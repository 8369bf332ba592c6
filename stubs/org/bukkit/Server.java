// Minecraft server stand-in; its main is a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Loads the plugin of plugin.yml and drives it. */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> players = new ArrayList<>();
    private final World world = new World();
    private final List<String> consoleMessages = new ArrayList<>();
    private final JavaPlugin plugin;

    // The console has every permission
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(message);
            System.out.println("[to console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) { return true; }
    };

    public Server(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")), description);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public List<String> getConsoleMessages() { return consoleMessages; }

    public Collection<Player> getOnlinePlayers() { return players; }

    /**
     * This is an exact, case-insensitive match, whereas Bukkit's getPlayer also accepts a name
     * prefix.
     */
    public Player getPlayer(String name) { return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null); }

    public Player getPlayer(UUID uuid) { return players.stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null); }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, world);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    // Event first, then the mode changes
    public void setGameMode(Player player, GameMode mode) {
        // The event is never checked for cancellation, unlike Bukkit, where a cancelled change
        // keeps the old mode.
        pluginManager.callEvent(new PlayerGameModeChangeEvent(player, mode));
        player.setGameMode(mode);
    }

    public boolean click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, slot);
        pluginManager.callEvent(event);
        return !event.isCancelled();
    }

    public List<ItemStack> die(Player player) {
        List<ItemStack> drops = new ArrayList<>();
        for (int slot = 0; slot < 36; slot++) {
            drops.add(player.getInventory().getItem(slot));
            player.getInventory().setItem(slot, null);
        }
        drops.removeIf(Objects::isNull);
        pluginManager.callEvent(new PlayerDeathEvent(drops));
        drops.forEach(item -> world.dropItemNaturally(player.getLocation(), item));
        return drops;
    }

    public void respawn(Player player) { pluginManager.callEvent(new PlayerRespawnEvent(player)); }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        // The first character of the command word is dropped as a slash, and an unknown command
        // throws. Bukkit's dispatchCommand instead takes the line without a slash and returns
        // false.
        plugin.getCommand(words[0].substring(1)).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // A trailing space starts a new word
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.stripLeading().split(" ", -1);
        return plugin.getCommand(words[0].substring(1)).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        String command = line.substring(Math.max(0, line.indexOf('/')));
        switch (words[0]) {
            case "join" -> join(words[1], words.length > 2 && words[2].equals("op"));
            case "quit" -> quit(getPlayer(words[1]));
            case "tab" -> System.out.println("Suggestions: " + tabComplete(getPlayer(words[1]), command));
            case "give" -> getPlayer(words[1]).getInventory().setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3])));
            case "click" -> System.out.println(click(getPlayer(words[1]), Integer.parseInt(words[2])) ? "Click went through" : "Click cancelled");
            case "gamemode" -> setGameMode(getPlayer(words[1]), GameMode.valueOf(words[2].toUpperCase()));
            case "die" -> die(getPlayer(words[1]));
            case "respawn" -> respawn(getPlayer(words[1]));
            case "inv" -> {
                Player player = getPlayer(words[1]);
                for (int slot = 0; slot < 36; slot++) {
                    ItemStack item = player.getInventory().getItem(slot);
                    System.out.println("Slot " + slot + ": " + (item == null ? "free" : item));
                }
            }
            default -> dispatch(words[0].startsWith("/") ? console : getPlayer(words[0]), command);
        }
    }

    // 20 ticks pass after each line
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
            server.tick(20);
        }
        server.plugin.onDisable();
    }
}
