/*
 * Runs the plugin inside the Server class with a fixed random roll and checks what its listener
 * leaves in the world. start() enables it over a temporary plugins folder and makes listener 0's
 * random return roll. hit() spawns a mob at a set health and fires a damage event with a ball as
 * the damager. server.tick then runs the delayed tasks, and seen() renders the world for the
 * assertions.
 */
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
	/**
	 * Returned by every nextDouble after start(); it stays 0.0 unless a test sets it.
	 */
	double roll;

	/**
	 * Must precede any event; saveDefaultConfig keeps a config.yml that a test wrote earlier.
	 */
	void start() throws Exception {
		server.load(plugins.getRoot());
		((EntityListener) server.getListeners().get(0)).random = new Random() {
			@Override
			public double nextDouble() { return roll; }
		};
	}

	void hit(Entity ball, EntityType type, double health) throws Exception {
		LivingEntity mob = (LivingEntity) server.getWorld().spawnEntity(loc, type);
		mob.setHealth(health);
		server.callEvent(new EntityDamageByEntityEvent(ball, mob));
	}

	String seen() {
		String seen = "";
		for (Entity e : server.getWorld().getEntities()) {
			// Items print as MATERIAL:durability and typed entities as TYPE:health; balls and
			// players have a null type and are skipped.
			seen += e instanceof Item ? ((Item) e).getItemStack().getType() + ":" + ((Item) e).getItemStack().getDurability() + " " : e.getType() == null ? "" : e.getType() + ":" + (int) ((LivingEntity) e).getHealth() + " ";
		}
		return seen;
	}

	@Test
	public void theServerEnablesPokeballs() throws Exception {
		start();
		assertTrue(Files.exists(plugins.getRoot().toPath().resolve("Pokeballs/config.yml")));
	}

	@Test
	public void anEggCatchesAMobAtHalfHealthButNoBoss() throws Exception {
		start();
		roll = 0.1;
		hit(new Egg(loc), ZOMBIE, 10);
		roll = 0.11;
		hit(new Egg(loc), ZOMBIE, 10);
		hit(new Egg(loc), ZOMBIE, 11);
		hit(new Egg(loc), WITHER, 1);
		// After 60 ticks one 10-health zombie is a spawn egg (54) and the other is back at the
		// list end, while the 11-health zombie and the wither never moved.
		server.tick(60);
		assertEquals("ZOMBIE:11 WITHER:1 MONSTER_EGG:54 ZOMBIE:10 ", seen());
	}

	@Test
	public void aSnowballCatchesOnAThird() throws Exception {
		start();
		roll = 0.3;
		hit(new Snowball(loc), ZOMBIE, 10);
		// Until the delayed task runs, the snowball lies as an item where the zombie was.
		assertEquals("SNOW_BALL:0 ", seen());
		server.tick(60);
		assertEquals("MONSTER_EGG:54 ", seen());
	}

	@Test
	public void anEnderPearlCatchesOnlyABossAtAQuarter() throws Exception {
		start();
		roll = 0.5;
		hit(new EnderPearl(loc), ENDER_DRAGON, 5);
		hit(new EnderPearl(loc), WITHER, 6);
		hit(new EnderPearl(loc), ZOMBIE, 1);
		server.tick(60);
		// Only the dragon, at 5 of 20 health, turns into an egg (63); the wither at 6 stays put.
		assertEquals("WITHER:6 ZOMBIE:1 MONSTER_EGG:63 ", seen());
	}

	@Test
	public void aPendingBallCannotBePickedUp() throws Exception {
		start();
		hit(new Egg(loc), ZOMBIE, 10);
		// The cast shows index 1 is the dropped ball, because the zombie left the list.
		PlayerPickupItemEvent pickup = new PlayerPickupItemEvent((Item) server.getWorld().getEntities().get(1));
		server.tick(59);
		server.callEvent(pickup);
		assertTrue(pickup.isCancelled());
	}

	@Test
	public void pearlTeleportsAreCancelled() throws Exception {
		start();
		PlayerTeleportEvent pearl = new PlayerTeleportEvent(ENDER_PEARL);
		PlayerTeleportEvent command = new PlayerTeleportEvent(COMMAND);
		server.callEvent(pearl);
		server.callEvent(command);
		assertTrue(pearl.isCancelled());
		assertFalse(command.isCancelled());
	}

	@Test
	public void aThrownSpawnEggReleasesItsMob() throws Exception {
		Files.write(plugins.newFolder("Pokeballs").toPath().resolve("config.yml"), "creativeinfinite: true".getBytes());
		start();
		Player player = new Player(loc);
		player.addPermission("Pokeballs.use");
		player.setGameMode(GameMode.CREATIVE);
		// Durability 90 resolves to PIG through EntityType.fromId.
		ItemStack eggs = new ItemStack(Material.MONSTER_EGG, 2, (short) 90);
		player.setItemInHand(eggs);
		server.callEvent(new PlayerInteractEvent(player, RIGHT_CLICK_AIR));
		// Creative mode with creativeinfinite on keeps the stack at 2.
		assertEquals(2, eggs.getAmount());
		player.setGameMode(GameMode.SURVIVAL);
		server.callEvent(new PlayerInteractEvent(player, RIGHT_CLICK_AIR));
		server.callEvent(new PlayerInteractEvent(player, RIGHT_CLICK_AIR));
		assertNull(player.getItemInHand());
		// Index 1 is the egg launched by the first, creative click.
		server.callEvent(new PlayerEggThrowEvent((Egg) server.getWorld().getEntities().get(1)));
		assertEquals("PIG:20 ", seen());
	}
}
