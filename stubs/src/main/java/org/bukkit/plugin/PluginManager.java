// Stand-in for Bukkit's org.bukkit.plugin.PluginManager: calls each @EventHandler whose parameter type the event is
// an instance of, in priority order, skipping cancelled events where ignoreCancelled is set.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are scanned, while Bukkit also
        // registers inherited public handlers; the plugin argument is unused.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler info = method.getAnnotation(EventHandler.class);
            if (info != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(method.getParameterTypes()[0], listener, method, info));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.info().priority()));
    }

    public Set<Listener> getListeners() {
        Set<Listener> listeners = new LinkedHashSet<>();
        handlers.forEach(handler -> listeners.add(handler.listener()));
        return listeners;
    }

    public void clearPlugins() {
        handlers.clear();
    }

    public <T extends Event> T callEvent(T event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.eventType().isInstance(event)
                    || handler.info().ignoreCancelled() && event.isCancelled()) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                        + " to " + handler.listener().getClass().getSimpleName(), e.getCause());
            }
        }
        return event;
    }

    private record Handler(Class<?> eventType, Listener listener, Method method, EventHandler info) {
    }
}
