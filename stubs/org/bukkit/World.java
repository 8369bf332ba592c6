// Bukkit stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/** A world that keeps its drops. */
public class World {

    private final List<ItemStack> dropped = new ArrayList<>();

    /**
     * Returns nothing, unlike Bukkit, which returns the spawned Item.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        dropped.add(item);
        System.out.println("Dropped " + item);
    }

    public List<ItemStack> getDropped() { return dropped; }
}
