// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public final List<Permission> permissions = new ArrayList<>();
	public final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

	public void addPermission(Permission permission) {
		permissions.add(permission);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(method, listener));
			}
		}
	}

	/**
	 * Returns the event, unlike Bukkit's void callEvent. It ignores handler priority and calls
	 * handlers in registration order.
	 */
	public <T extends Event> T callEvent(T event) throws ReflectiveOperationException {
		for (Map.Entry<Method, Listener> handler : handlers) {
			if (handler.getKey().getParameterTypes()[0] == event.getClass()) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
		return event;
	}
}
