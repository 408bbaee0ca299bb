/*
 * On enable, writes the default config, copies its survivalinfinite and creativeinfinite booleans
 * into a new EntityListener's sInfinite and cInfinite, then registers it.
 */
package elralin.project.pokeballs;

import org.bukkit.plugin.java.JavaPlugin;

public class Pokeballs extends JavaPlugin {

	@Override
	public void onEnable() {
		saveDefaultConfig();
		EntityListener listener = new EntityListener(this);
		listener.sInfinite = getConfig().getBoolean("survivalinfinite");
		listener.cInfinite = getConfig().getBoolean("creativeinfinite");
		getServer().getPluginManager().registerEvents(listener, this);
	}
}
