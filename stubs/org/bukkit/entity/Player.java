// Bukkit stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** A player whose op flag answers every permission. */
public class Player implements HumanEntity, CommandSender {

    private final String name;
    private final boolean op;
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, boolean op, World world) {
        this.name = name;
        this.op = op;
        this.world = world;
    }

    public String getName() { return name; }

    /**
     * This is a fixed hash of the name, unlike Bukkit, which gives the account's UUID.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    /**
     * Only the op flag counts here; Bukkit also grants non-ops permissions that default to true.
     */
    @Override
    public boolean hasPermission(String permission) { return op; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages() { return messages; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    public PlayerInventory getInventory() { return inventory; }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(world); }

    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
}
