// Bukkit stand-in.
package org.bukkit.event;

/** Holds event handlers. */
public interface Listener {
}
