// Bukkit stand-in.
package org.bukkit;

/** Item types. */
public enum Material {
    AIR, BARRIER, STONE;

    public static Material matchMaterial(String name) {
        try {
            // Bukkit also strips a minecraft: prefix and spaces.
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
