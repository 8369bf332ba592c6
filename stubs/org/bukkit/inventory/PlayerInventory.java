// Bukkit stand-in.
package org.bukkit.inventory;

/** A player's 36 main slots. */
public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    public ItemStack getItem(int slot) { return slots[slot]; }

    public void setItem(int slot, ItemStack item) { slots[slot] = item; }
}
