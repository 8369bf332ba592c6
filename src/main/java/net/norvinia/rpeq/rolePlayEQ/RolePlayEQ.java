/*
 * Plugin entry point that connects the parts on enable. It writes the default config, builds one
 * PlayerDataManager, and shares it with the inventory listener and the /eq command, so all of them
 * read the same in-memory limits.
 */
package net.norvinia.rpeq.rolePlayEQ;

import org.bukkit.plugin.java.JavaPlugin;

public final class RolePlayEQ extends JavaPlugin {

    private PlayerDataManager playerDataManager;

    @Override
    public void onEnable() {
        getLogger().info("RolePlayEQ enabled");
        
        // Save default config if not present
        saveDefaultConfig();
        
        // Initialize Managers
        this.playerDataManager = new PlayerDataManager(this);

        // Register Events
        getServer().getPluginManager().registerEvents(playerDataManager, this);
        getServer().getPluginManager().registerEvents(new InventoryListener(playerDataManager), this);

        // Register Command
        if (getCommand("eq") != null) {
            Eqcom eqCommand = new Eqcom(this, playerDataManager);
            getCommand("eq").setExecutor(eqCommand);
            getCommand("eq").setTabCompleter(eqCommand);
        }
    }
    
    public PlayerDataManager getPlayerDataManager() {
        return playerDataManager;
    }

    @Override
    public void onDisable() {
        getLogger().info("RolePlayEQ disabled");
    }
}
