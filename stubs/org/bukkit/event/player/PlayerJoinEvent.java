// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player joins. */
public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(Player player) { super(player); }
}
