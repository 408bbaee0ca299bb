// Stands in for Bukkit's server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final World world = new World();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private long clock;

	public static void main(String[] args) throws Exception {
		new Server().load(new File("plugins"));
	}

	public void load(File plugins) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) yml.get("name")));
		plugin.onEnable();
		System.out.println("Enabled " + yml.get("name") + " v" + yml.get("version"));
	}

	public World getWorld() { return world; }
	public List<Listener> getListeners() { return listeners; }
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * Handlers run in listener and reflection order, without Bukkit's event priorities or
	 * ignoreCancelled filtering.
	 */
	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Returns no task id, unlike Bukkit's scheduler.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(clock + delay, k -> new ArrayList<>()).add(task);
	}

	public void tick(long ticks) {
		for (; ticks > 0; ticks--) {
			Optional.ofNullable(tasks.remove(++clock)).ifPresent(due -> due.forEach(Runnable::run));
		}
	}
}
