// Bukkit stand-in.
package org.bukkit.entity;

/** A human entity. */
public interface HumanEntity {
}
