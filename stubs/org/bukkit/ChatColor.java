// Bukkit stand-in.
package org.bukkit;

/** Chat colour codes. */
public final class ChatColor {

    public static String translateAlternateColorCodes(char altChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            // Lowercase codes only; Bukkit also takes uppercase.
            if (chars[i] == altChar && "0123456789abcdefklmnor".indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00a7';
            }
        }
        return new String(chars);
    }
}
