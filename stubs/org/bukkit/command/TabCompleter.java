// Bukkit stand-in.
package org.bukkit.command;

import java.util.List;

/** Suggests arguments. */
public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
