// Bukkit stand-in.
package org.bukkit.command;

import java.util.List;

/** A command of plugin.yml. */
public class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }

    public boolean execute(CommandSender sender, String label, String[] args) { return executor.onCommand(sender, this, label, args); }

    /**
     * There is no fallback here; Bukkit uses the executor or player names when no completer is
     * set.
     */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) { return tabCompleter.onTabComplete(sender, this, alias, args); }
}
