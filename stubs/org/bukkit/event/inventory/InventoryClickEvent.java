// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A click in the own inventory. */
public class InventoryClickEvent {

    private final Player player;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player player, int slot) {
        this.player = player;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() { return player; }

    /**
     * Always the player's own inventory; Bukkit gives null for a click outside the window.
     */
    public PlayerInventory getClickedInventory() { return player.getInventory(); }

    public ItemStack getCurrentItem() { return player.getInventory().getItem(slot); }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
