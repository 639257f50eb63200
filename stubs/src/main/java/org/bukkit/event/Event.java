// Stand-in for Bukkit's org.bukkit.event.Event: the base of every event; cancellable events use its flag.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
