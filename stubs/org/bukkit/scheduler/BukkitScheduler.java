// Bukkit stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks when they fall due. */
public class BukkitScheduler {

    private record Task(long due, Runnable task) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * Returns no task handle, unlike Bukkit, whose runTaskLater returns a BukkitTask.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.add(new Task(currentTick + delay, task)); }

    public void tick() {
        currentTick++;
        List<Task> due = tasks.stream().filter(task -> task.due() <= currentTick).toList();
        tasks.removeAll(due);
        due.forEach(task -> task.task().run());
    }
}
