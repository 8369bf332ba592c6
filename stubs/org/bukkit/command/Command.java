// Bukkit stand-in.
package org.bukkit.command;

/** A command. */
public class Command {
}
