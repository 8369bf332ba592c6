// Bukkit stand-in.
package org.bukkit;

/** Game modes. */
public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
