// Bukkit stand-in.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/** Static access to the running server. */
public final class Bukkit {

    static Server server;

    /**
     * Whole names only; Bukkit also matches a name prefix.
     */
    public static Player getPlayer(String name) { return server.getPlayer(name); }

    public static Player getPlayer(UUID uuid) { return server.getPlayer(uuid); }

    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
}
