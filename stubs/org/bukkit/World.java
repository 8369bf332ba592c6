// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/** A world that keeps what is dropped into it. */
public class World {

    private final List<ItemStack> dropped = new ArrayList<>();

    public void dropItemNaturally(Location location, ItemStack item) {
        dropped.add(item);
        System.out.println("Dropped " + item);
    }

    public List<ItemStack> getDropped() { return dropped; }
}
