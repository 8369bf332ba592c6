// Bukkit stand-in.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.inventory.ItemStack;

/** A player died. */
public class PlayerDeathEvent {

    private final List<ItemStack> drops;

    /**
     * Unlike Bukkit, this stub takes no dying player.
     */
    public PlayerDeathEvent(List<ItemStack> drops) { this.drops = drops; }

    public List<ItemStack> getDrops() { return drops; }
}
