package elralin.project.pokeballs;

import static org.bukkit.entity.EntityType.*;
import static org.bukkit.event.block.Action.*;
import static org.bukkit.event.player.PlayerTeleportEvent.TeleportCause.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Random;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PokeballsTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	Server server = new Server();
	Location loc = new Location(server.getWorld());
	double roll;

	void start() throws Exception {
		server.load(plugins.getRoot());
		((EntityListener) server.getListeners().get(0)).random = new Random() {
			@Override
			public double nextDouble() { return roll; }
		};
	}

	@Test
	public void theServerEnablesPokeballs() throws Exception {
		start();
		assertTrue(Files.exists(plugins.getRoot().toPath().resolve("Pokeballs/config.yml")));
	}
}
