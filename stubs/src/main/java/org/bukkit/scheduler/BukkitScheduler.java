// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler: tasks run when the host advances ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * The plugin is ignored and no task is returned, while Bukkit returns a BukkitTask.
     */
    public void runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        schedule(runnable, delay, 0);
    }

    Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, period);
        task.nextRun = currentTick + Math.max(delay, 1);
        tasks.add(task);
        return task;
    }

    /** Advances one tick and runs the tasks that are due. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.nextRun <= currentTick) {
                task.runnable.run();
                task.nextRun = currentTick + task.period;
                task.cancelled |= task.period <= 0;
            }
            if (task.cancelled) {
                tasks.remove(task);
            }
        }
    }

    /**
     * This drops every task, while Bukkit's cancelTasks takes a plugin and cancels only that
     * plugin's tasks.
     */
    public void cancelTasks() {
        tasks.clear();
    }

    static final class Task {
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(Runnable runnable, long period) {
            this.runnable = runnable;
            this.period = period;
        }
    }
}
