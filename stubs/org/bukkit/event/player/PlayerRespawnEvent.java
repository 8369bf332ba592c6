// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player respawns. */
public class PlayerRespawnEvent extends PlayerEvent {

    public PlayerRespawnEvent(Player player) { super(player); }
}
