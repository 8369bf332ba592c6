// Bukkit stand-in.
package org.bukkit.inventory.meta;

/** An item's display name. */
public class ItemMeta {

    /**
     * Bukkit's ItemMeta is an interface, not this plain holder.
     */
    private String displayName;

    public boolean hasDisplayName() { return displayName != null; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }
}
