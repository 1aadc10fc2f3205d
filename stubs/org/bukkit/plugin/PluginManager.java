// Stand-in for Bukkit's PluginManager: the plug-ins by name, their listeners in priority order,
// and enabling and disabling (which drops the plug-in's listeners and tasks).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * A concrete class here, where Bukkit's PluginManager is an interface that SimplePluginManager
 * implements.
 */
public class PluginManager {
	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	private final Server server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

	public PluginManager(Server server) { this.server = server; }

	public void addPlugin(Plugin plugin) { plugins.put(plugin.getName(), plugin); }
	public Plugin getPlugin(String name) { return plugins.get(name); }
	public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) handlers.add(new Handler(plugin, listener, m));
		}
		List<Handler> sorted = new ArrayList<Handler>(handlers);
		sorted.sort(Comparator.comparing(h -> h.method.getAnnotation(EventHandler.class).priority()));
		handlers.clear();
		handlers.addAll(sorted);
	}

	public void callEvent(Event event) {
		for (Handler h : handlers) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				Server.print("[server] Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName() + ": " + e.getCause());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) plugin.setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) return;
		plugin.setEnabled(false);
		handlers.removeIf(h -> h.plugin == plugin);
		server.getScheduler().cancelTasks(plugin);
	}
}
