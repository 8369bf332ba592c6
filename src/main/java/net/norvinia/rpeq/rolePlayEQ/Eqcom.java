/*
 * Handles the /eq command and its tab completion. "/eq limit" tells a player their own slot limit,
 * and "/eq limit <player> <number>" lets a sender with roleplayeq.admin set an online player's
 * limit to a value from 9 to 36. Limits are read and changed through the shared PlayerDataManager,
 * which also saves the change and refreshes the target's locked slots. Every reply text comes from
 * the config's messages section, and any other argument shape shows the usage lines.
 */
package net.norvinia.rpeq.rolePlayEQ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Eqcom implements CommandExecutor, TabCompleter {

    private final RolePlayEQ plugin;
    private final PlayerDataManager playerDataManager;

    public Eqcom(RolePlayEQ plugin, PlayerDataManager playerDataManager) {
        this.plugin = plugin;
        this.playerDataManager = playerDataManager;
    }

    // Helper to get and format messages
    private String getMsg(String path) {
        // A missing key gives an empty string, so that message is sent blank rather than failing;
        // '&' colour codes are turned into chat colours.
        String msg = plugin.getConfig().getString("messages." + path, "");
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {
        // Returning false lets Bukkit show the command's own usage text; every other path returns
        // true and sends config messages instead.
        if (args == null) return false;

        // /eq limit
        if (args.length == 1 && args[0].equalsIgnoreCase("limit")) {
            // The console has no slot limit of its own, so it only gets the player-only message.
            if (sender instanceof Player player) {
                int currentLimit = playerDataManager.getPlayerLimit(player.getUniqueId());
                player.sendMessage(getMsg("limit-check").replace("%limit%", String.valueOf(currentLimit)));
                return true;
            } else {
                sender.sendMessage(getMsg("player-only"));
                return true;
            }
        }

        // /eq limit <player> <number>
        if (args.length == 3 && args[0].equalsIgnoreCase("limit")) {
            if (!sender.hasPermission("roleplayeq.admin")) {
                sender.sendMessage(getMsg("no-permission"));
                return true;
            }

            String targetName = args[1];
            // Only online players are found, so a limit cannot be set for someone offline; the
            // offline message echoes the name as typed.
            Player targetPlayer = Bukkit.getPlayer(targetName);
            if (targetPlayer == null) {
                sender.sendMessage(getMsg("player-offline").replace("%player%", targetName));
                return true;
            }

            int newLimit;
            try {
                newLimit = Integer.parseInt(args[2]);
            } catch (NumberFormatException e) {
                sender.sendMessage(getMsg("invalid-number").replace("%value%", args[2]));
                return true;
            }

            // 9 means no expansion slots are unlocked, and 36 unlocks all 27 of them (start slot
            // 36 - (36 - 9) = 9).
            if (newLimit < 9 || newLimit > 36) {
                sender.sendMessage(getMsg("limit-range"));
                return true;
            }

            // setPlayerLimit writes the value to disk at once and redraws the target's barriers if
            // they are online.
            playerDataManager.setPlayerLimit(targetPlayer.getUniqueId(), newLimit);
            // The success message uses the player's actual name rather than the typed argument.
            sender.sendMessage(getMsg("limit-changed-sender").replace("%player%", targetPlayer.getName()).replace("%limit%", String.valueOf(newLimit)));
            targetPlayer.sendMessage(getMsg("limit-changed-target").replace("%limit%", String.valueOf(newLimit)));
            return true;
        }

        // Usage
        sender.sendMessage(getMsg("usage-header"));
        sender.sendMessage(getMsg("usage-check"));
        sender.sendMessage(getMsg("usage-set"));
        // Two arguments, more than three, or a first argument other than "limit" all end here.
        return true;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, String[] args) {
        if (args == null) return Collections.emptyList();
        
        if (args.length == 1) {
            // "limit" is the only subcommand, so it is the only first-argument suggestion.
            return List.of("limit");
        }
        
        // The second argument is the target player, so online names are offered; the number
        // argument gets no suggestions.
        if (args.length == 2 && args[0].equalsIgnoreCase("limit")) {
            List<String> playerNames = new ArrayList<>();
            for (Player p : Bukkit.getOnlinePlayers()) {
                playerNames.add(p.getName());
            }
            return playerNames;
        }
        
        return Collections.emptyList();
    }
}
