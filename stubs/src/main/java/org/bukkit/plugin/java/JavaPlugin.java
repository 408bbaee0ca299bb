// Stands in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private Server server;
	private File config;
	private FileConfiguration loaded;

	public void init(Server server, File dataFolder) {
		this.server = server;
		config = new File(dataFolder, "config.yml");
	}

	public Server getServer() { return server; }

	public void onEnable() {
	}

	public void saveDefaultConfig() {
		try {
			if (!config.exists()) {
				config.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Reads only the saved file; Bukkit also sets defaults from the jar's config.yml.
	 */
	public FileConfiguration getConfig() { return loaded == null ? loaded = new FileConfiguration(config) : loaded; }
}
