// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** An item. */
public class ItemStack {

    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    /**
     * Only a display name counts; Bukkit counts any meta data.
     */
    public boolean hasItemMeta() { return meta.hasDisplayName(); }

    public ItemMeta getItemMeta() { return meta; }

    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    @Override
    public String toString() { return hasItemMeta() ? type + " " + meta.getDisplayName() : type.toString(); }
}
