// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player quits. */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) { super(player); }
}
