// Bukkit stand-in.
package org.bukkit.command;

/** A player or the console. */
public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
