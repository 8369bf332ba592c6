/*
 * Locks part of each player's main inventory by filling it with named marker items, based on a
 * per-player slot limit. Limits are kept in memory by UUID: loaded from userdata/<uuid>.yml on
 * join, written on every change and on quit, and removed from memory on quit. getUnlockedStartSlot
 * turns a limit into the first unlocked slot, and updatePlayerSlots fills the slots below it with
 * markers and clears markers from the slots at or above it. Join, respawn and game-mode changes
 * schedule that refresh a few ticks later, and creative mode only clears markers.
 */
package net.norvinia.rpeq.rolePlayEQ;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerDataManager implements Listener {

    private final RolePlayEQ plugin;
    private final int defaultLimit;
    private final Material barrierMaterial;
    private final String slotLockedName;
    /**
     * Holds only players loaded since joining; a UUID that is absent reads as the 9-slot default.
     */
    private final Map<UUID, Integer> unlockedSlots = new HashMap<>();

    // Limit a player starts with; slots 0-8 are always usable
    private static final int DEFAULT_UNLOCKED_LIMIT = 9;

    public PlayerDataManager(RolePlayEQ plugin) {
        this.plugin = plugin;
        // Load settings from config
        this.defaultLimit = plugin.getConfig().getInt("settings.default-limit", DEFAULT_UNLOCKED_LIMIT);
        String materialName = plugin.getConfig().getString("settings.barrier-material", "BARRIER");
        Material mat = Material.matchMaterial(materialName);
        // matchMaterial gives null for an unknown name, and that falls back to BARRIER.
        this.barrierMaterial = mat != null ? mat : Material.BARRIER;
        
        String rawName = plugin.getConfig().getString("messages.slot-locked-name", "&c[Slot Locked]");
        // Stored already translated so isBarrierItem can compare it directly with an item's
        // display name.
        this.slotLockedName = ChatColor.translateAlternateColorCodes('&', rawName);
    }

    public Material getBarrierMaterial() {
        return barrierMaterial;
    }

    public String getSlotLockedName() {
        return slotLockedName;
    }

    public int getDefaultLimit() {
        return defaultLimit;
    }

    public int getPlayerLimit(UUID uuid) {
        return unlockedSlots.getOrDefault(uuid, DEFAULT_UNLOCKED_LIMIT);
    }

    public void setPlayerLimit(UUID uuid, int limit) {
        // The map is updated before savePlayer, because savePlayer reads the value back through
        // getPlayerLimit.
        unlockedSlots.put(uuid, limit);
        savePlayer(uuid); // Save immediately
        // Update online player immediately
        Player player = Bukkit.getPlayer(uuid);
        if (player != null) {
            updatePlayerSlots(player);
        }
    }

    public boolean isBarrierItem(ItemStack item) {
        // A marker must match both the configured material and the exact coloured name, so an
        // ordinary barrier a player owns is never treated as a lock.
        if (item == null || item.getType() != barrierMaterial) {
            return false;
        }
        if (!item.hasItemMeta()) {
            return false;
        }
        ItemMeta meta = item.getItemMeta();
        return meta != null && meta.hasDisplayName() && meta.getDisplayName().equals(slotLockedName);
    }

    /**
     * Fills slots below the unlocked start with barriers and clears barriers at or above it.
     * Normal items in locked slots are dropped at the player's feet.
     * In creative, barriers are only cleared.
     */
    public void updatePlayerSlots(Player player) {
        if (player.getGameMode() == GameMode.CREATIVE) {
            removeBarriers(player);
            return;
        }
        // Create a fresh barrier item to use if needed
        ItemStack lockedItem = new ItemStack(barrierMaterial);
        ItemMeta meta = lockedItem.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(slotLockedName);
            lockedItem.setItemMeta(meta);
        }

        // For example, limit 12 gives start slot 33: slots 33 to 35 are open and slots 9 to 32 are
        // locked.
        int unlockedFromSlot = getUnlockedStartSlot(player.getUniqueId());

        // Iterate purely over expansion slots (from defaultLimit to 35)
        for (int slot = defaultLimit; slot <= 35; slot++) {
            ItemStack currentItem = player.getInventory().getItem(slot);

            if (slot >= unlockedFromSlot) {
                // Slot should be UNLOCKED
                if (isBarrierItem(currentItem)) {
                    // It is a barrier, so remove it (make it air/empty)
                    player.getInventory().setItem(slot, null);
                }
                // If it's some other item, leave it.
            } else {
                // Slot should be LOCKED
                
                // If there is a real item, drop it
                if (currentItem != null && currentItem.getType() != Material.AIR && !isBarrierItem(currentItem)) {
                    // A real item in a slot that becomes locked is dropped at the player's
                    // location so it is not lost, and then the slot is emptied.
                    player.getWorld().dropItemNaturally(player.getLocation(), currentItem);
                    player.getInventory().setItem(slot, null);
                }
                
                // Now the slot should be empty (or was already a barrier/empty)
                // Check again if it's empty/air/null
                ItemStack checkItem = player.getInventory().getItem(slot);
                if (checkItem == null || checkItem.getType() == Material.AIR) {
                    player.getInventory().setItem(slot, lockedItem);
                }
            }
        }
    }

    // --- Persistence ---

    private File getPlayerFile(UUID uuid) {
        File folder = new File(plugin.getDataFolder(), "userdata");
        if (!folder.exists()) {
            // The folder is created on each lookup so savePlayer always has somewhere to write.
            folder.mkdirs();
        }
        return new File(folder, uuid.toString() + ".yml");
    }

    public void loadPlayer(UUID uuid) {
        File file = getPlayerFile(uuid);
        if (!file.exists()) {
            // A player with no file gets 9; the file is first written on a limit change or on
            // quit.
            unlockedSlots.put(uuid, DEFAULT_UNLOCKED_LIMIT);
            return;
        }

        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        int limit = config.getInt("unlocked-limit", DEFAULT_UNLOCKED_LIMIT);
        unlockedSlots.put(uuid, limit);
    }

    public void savePlayer(UUID uuid) {
        File file = getPlayerFile(uuid);
        // A fresh configuration is saved, so the file is rewritten with just the unlocked-limit
        // key.
        FileConfiguration configToSave = new YamlConfiguration();
        configToSave.set("unlocked-limit", getPlayerLimit(uuid));
        try {
            configToSave.save(file);
        } catch (IOException e) {
            // On failure the error is logged and the value in memory stays as it is.
            plugin.getLogger().warning("Failed to save player data for UUID: " + uuid);
            e.printStackTrace();
        }
    }
    
    // --- Logic Helpers ---

    public int getUnlockedStartSlot(UUID uuid) {
        // At 36 the start is slot 9, so every expansion slot opens; a limit below 9 gives a start
        // above 36, so every expansion slot is locked.
        int limit = getPlayerLimit(uuid);
        // If limit is 9, start slot is 36 - 0 = 36 (nothing unlocked)
        // If limit is 12 (3 extra), start slot is 36 - 3 = 33 (slots 33, 34, 35 unlocked)
        return 36 - (limit - DEFAULT_UNLOCKED_LIMIT);
    }

    // --- Event Listeners ---

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        // Run one tick later
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            if (player.isOnline()) {
                updatePlayerSlots(player);
            }
        }, 1L);
    }
    
    @EventHandler
    public void onGameModeChange(PlayerGameModeChangeEvent event) {
        Player player = event.getPlayer();
        GameMode newGameMode = event.getNewGameMode();

        if (newGameMode == GameMode.CREATIVE) {
            // The event fires before the mode actually changes, so the work waits a tick;
            // updatePlayerSlots checks getGameMode and would otherwise see the old mode. Spectator
            // mode triggers nothing.
            Bukkit.getScheduler().runTaskLater(plugin, () -> removeBarriers(player), 1L);
        } else if (newGameMode == GameMode.SURVIVAL || newGameMode == GameMode.ADVENTURE) {
            Bukkit.getScheduler().runTaskLater(plugin, () -> updatePlayerSlots(player), 1L);
        }
    }

    public void removeBarriers(Player player) {
        // This covers the same slot range as updatePlayerSlots, and only matching markers are
        // cleared.
        for (int slot = defaultLimit; slot <= 35; slot++) {
             ItemStack currentItem = player.getInventory().getItem(slot);
             if (isBarrierItem(currentItem)) {
                 player.getInventory().setItem(slot, null);
             }
        }
    }


    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // The limit is loaded first so the delayed refresh, five ticks later, sees it in the map.
        loadPlayer(event.getPlayer().getUniqueId());
        Bukkit.getScheduler().runTaskLater(plugin, () -> updatePlayerSlots(event.getPlayer()), 5L);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        // The limit is saved before it is removed, since savePlayer reads it from the map.
        savePlayer(uuid);
        unlockedSlots.remove(uuid); // Clear from memory
    }
}
