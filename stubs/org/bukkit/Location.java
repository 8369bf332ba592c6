// Bukkit stand-in.
package org.bukkit;

/** A point in a world. */
public record Location(World world) {
}
