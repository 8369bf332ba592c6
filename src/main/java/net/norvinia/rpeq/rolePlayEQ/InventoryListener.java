/*
 * Keeps the lock markers placed by PlayerDataManager from being moved or dropped. Clicks on a
 * marker inside a player's own inventory are cancelled unless the player is in creative mode. On
 * death, markers are stripped from the drop list, and PlayerDataManager puts them back after
 * respawn.
 */
package net.norvinia.rpeq.rolePlayEQ;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {

    private final PlayerDataManager playerDataManager;

    public InventoryListener(PlayerDataManager playerDataManager) {
        this.playerDataManager = playerDataManager;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getWhoClicked() instanceof Player player) {
            // Allow creative mode players to manage barriers
            if (player.getGameMode() == GameMode.CREATIVE) {
                return;
            }

            // If click is inside player inventory and item is a barrier
            if (event.getClickedInventory() != null && event.getClickedInventory().equals(player.getInventory())) {
                ItemStack clickedItem = event.getCurrentItem();
                if (playerDataManager.isBarrierItem(clickedItem)) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // Remove barrier items from drops
        event.getDrops().removeIf(playerDataManager::isBarrierItem);
    }
}
