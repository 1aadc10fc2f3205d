// Stand-in for Bukkit's ServicesManager: services registered by their class.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one provider per class, ignoring priority and plugin, unlike Bukkit.
 */
public class ServicesManager {
	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		services.put(service, provider);
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		T p = (T) services.get(service);
		return p == null ? null : new RegisteredServiceProvider<T>(p);
	}
}
