/*
 * Turns thrown eggs, snowballs and ender pearls into ways to catch mobs, and lets players throw
 * spawn eggs to release mobs. When a hit qualifies, the mob is removed and a matching item is
 * dropped that players cannot pick up. Sixty ticks later, that item either becomes a spawn egg or
 * the mob respawns with its recorded health. Between the hit and that delayed task, the mob's
 * health, type and location wait in maps keyed by its UUID, and the task clears them.
 * Right-clicking the air with a spawn egg launches an egg, and its mob type is remembered until
 * the egg-throw event spawns that mob where the egg landed.
 */
package elralin.project.pokeballs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.SpawnEgg;

public class EntityListener implements Listener {

	/**
	 * Owning plugin, used to read configuration and to schedule the delayed capture outcome.
	 */
	private Pokeballs plugin;

	public EntityListener(Pokeballs instance) {
		plugin = instance;
	}

	/**
	 * One value is drawn for each hit that passes the target and projectile checks. It is then
	 * compared against 0.1, 0.3 or 0.5, depending on the projectile.
	 */
	Random random = new Random();

	/**
	 * Launched eggs mapped to the mob type their spawn egg carried; onPlayerInteract adds entries
	 * and throwEgg takes them out.
	 */
	HashMap<Egg, EntityType> eggs = new HashMap<Egg, EntityType>();
	/**
	 * Pending-capture state keyed by the mob's UUID. The hit writes these entries and the delayed
	 * task reads them, so the mob can be rebuilt after entity.remove().
	 */
	HashMap<UUID, Integer> tempH = new HashMap<UUID, Integer>();
	HashMap<UUID, EntityType> tempMob = new HashMap<UUID, EntityType>();
	HashMap<UUID, Location> mobLoc = new HashMap<UUID, Location>();
	/**
	 * UUIDs of items dropped during a pending capture; onPickup refuses pickup while they are
	 * listed.
	 */
	Set<UUID> tempEgg = new HashSet<UUID>();

	/**
	 * When set, throwing a spawn egg in the matching game mode does not use up the item.
	 */
	boolean sInfinite;
	boolean cInfinite;

	@EventHandler
	public void onHit(ProjectileHitEvent event) {

	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {

		Entity damager = event.getDamager();

		// Only living targets that are not players can be caught.
		if (!(event.getEntity() instanceof LivingEntity) || event.getEntity() instanceof Player) {
			return;
		}
		if (!(damager instanceof Egg) && !(damager instanceof EnderPearl) && !(damager instanceof Snowball)) {
			return;
		}

		final LivingEntity entity = (LivingEntity) event.getEntity();
		Location loc = entity.getLocation();
		// Health is truncated to int, so a mob at 7.5 of 20 counts as 7, and a failed capture
		// respawns it with 7.
		final int maxhealth = (int) entity.getMaxHealth();
		final int health = (int) entity.getHealth();
		final double chance = random.nextDouble();
		// The entity type's name is the config key, and the id read there becomes the spawn egg's
		// data value on success; a missing key reads as 0.
		final int id = plugin.getConfig().getInt(event.getEntityType().toString());
		boolean bossmobs = false;

		if (event.getDamager() instanceof Egg) {

			// Health must be at most half the maximum, using integer division: a maximum of 20
			// gives a limit of 10, so health 10 passes and 11 returns.
			if (health > maxhealth / 2) {

				return;
			}

			if (id == 63 || id == 64) {
				return;
			}

			final UUID mobu = entity.getUniqueId();

			// State must be stored before entity.remove(), since the delayed task rebuilds the mob
			// from it.
			tempH.put(mobu, health);
			tempMob.put(mobu, entity.getType());
			mobLoc.put(mobu, loc);

			final Item tegg = entity.getWorld().dropItemNaturally(mobLoc.get(mobu), new ItemStack(Material.EGG));
			entity.remove();

			tegg.eject();

			final UUID eggu = tegg.getUniqueId();
			tempEgg.add(eggu);

			// After 60 ticks, a roll of at most 0.1 breaks the dropped item and drops a spawn egg
			// with the configured id. Otherwise the same type reappears at the stored location
			// with its recorded health.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {

					if (chance <= 0.1) {
						tegg.getWorld().playEffect(tegg.getLocation(), Effect.POTION_BREAK, 3);
						tegg.remove();
						entity.getWorld().dropItemNaturally(mobLoc.get(mobu), new ItemStack(Material.MONSTER_EGG, 1, (short) id));

					} else {
						((LivingEntity) mobLoc.get(mobu).getWorld().spawnEntity(mobLoc.get(mobu), tempMob.get(mobu))).setHealth(tempH.get(mobu));
						tegg.remove();

					}

					// Both outcomes clear these entries, so the maps do not grow with each
					// capture.
					tempH.remove(mobu);
					tempMob.remove(mobu);
					mobLoc.remove(mobu);
					tempEgg.remove(eggu);

				}
			}, 60L);

		} else if (event.getDamager() instanceof Snowball) {

			if (health > maxhealth / 2) {

				return;
			}

			if (id == 63 || id == 64) {
				return;
			}

			if (bossmobs && !plugin.getConfig().getBoolean("bossmobs")) {
				return;
			}

			final UUID mobu = entity.getUniqueId();

			tempH.put(mobu, health);
			tempMob.put(mobu, entity.getType());
			mobLoc.put(mobu, loc);

			final Item tegg = entity.getWorld().dropItemNaturally(mobLoc.get(mobu), new ItemStack(Material.SNOW_BALL));
			entity.remove();

			tegg.eject();

			final UUID eggu = tegg.getUniqueId();
			tempEgg.add(eggu);

			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {

					// Snowballs succeed on a roll of at most 0.3, about three captures in ten.
					if (chance <= 0.3) {
						tegg.getWorld().playEffect(tegg.getLocation(), Effect.POTION_BREAK, 14);
						tegg.remove();
						entity.getWorld().dropItemNaturally(mobLoc.get(mobu), new ItemStack(Material.MONSTER_EGG, 1, (short) id));

					} else {
						((LivingEntity) mobLoc.get(mobu).getWorld().spawnEntity(mobLoc.get(mobu), tempMob.get(mobu))).setHealth(tempH.get(mobu));
						tegg.remove();

					}

					tempH.remove(mobu);
					tempMob.remove(mobu);
					mobLoc.remove(mobu);
					tempEgg.remove(eggu);

				}
			}, 60L);
		} else if (event.getDamager() instanceof EnderPearl) {

			// ender pearls only catch the boss mobs (ids 63 and 64)
			if (id == 63 || id == 64) {
				bossmobs = true;
			}
			if (!bossmobs) {
				return;
			}
			if (bossmobs && !plugin.getConfig().getBoolean("bossmobs")) {
				return;
			}

			// Pearls need health at most a quarter of the maximum: a maximum of 200 gives a limit
			// of 50.
			if (health <= maxhealth / 4) {

				final UUID mobu = entity.getUniqueId();

				tempH.put(mobu, health);
				tempMob.put(mobu, entity.getType());
				mobLoc.put(mobu, loc);

				final Item tegg = entity.getWorld().dropItemNaturally(mobLoc.get(mobu), new ItemStack(Material.ENDER_PEARL));
				entity.remove();

				tegg.eject();

				final UUID eggu = tegg.getUniqueId();
				tempEgg.add(eggu);

				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {

						// Pearls succeed on a roll of at most 0.5, about half of all captures.
						if (chance <= 0.5) {
							tegg.getWorld().playEffect(tegg.getLocation(), Effect.ENDER_SIGNAL, 2);
							tegg.remove();
							entity.getWorld().dropItemNaturally(mobLoc.get(mobu), new ItemStack(Material.MONSTER_EGG, 1, (short) id));

						} else {
							((LivingEntity) mobLoc.get(mobu).getWorld().spawnEntity(mobLoc.get(mobu), tempMob.get(mobu))).setHealth(tempH.get(mobu));
							tegg.remove();

						}

						tempH.remove(mobu);
						tempMob.remove(mobu);
						mobLoc.remove(mobu);
						tempEgg.remove(eggu);

					}
				}, 60L);
			}
		}

	}

	@EventHandler
	public void onTeleport(PlayerTeleportEvent event) {

		if (plugin.getConfig().getBoolean("bossmobs") && event.getCause() == TeleportCause.ENDER_PEARL && !plugin.getConfig().getBoolean("enablepearl")) {
			event.setCancelled(true);

		}

		// Whenever enablepearl is false, this cancels any ender-pearl teleport, whatever bossmobs
		// is set to.
		if (event.getCause() == TeleportCause.ENDER_PEARL && !plugin.getConfig().getBoolean("enablepearl")) {
			event.setCancelled(true);
		}

	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent event) {
		Item item = event.getItem();
		UUID uuid = item.getUniqueId();

		// Items from a pending capture stay on the ground until the delayed task removes them.
		if (tempEgg.contains(uuid)) {
			event.setCancelled(true);
			return;
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {

		if (!event.getPlayer().hasPermission("Pokeballs.use")) {
			return;
		}

		ItemStack item = event.getItem();

		if (!event.getAction().equals(Action.RIGHT_CLICK_AIR) && !event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}

		if (item == null) {
			return;
		}

		// Right-clicking a block ends here, so only a right-click into the air launches a spawn
		// egg.
		if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		if (item.getData() instanceof SpawnEgg) {

			Egg egg = event.getPlayer().launchProjectile(Egg.class);

			SpawnEgg segg = (SpawnEgg) item.getData();

			// The Egg entity is the key, so throwEgg can match the same projectile when it lands.
			eggs.put(egg, segg.getSpawnedType());

			// One item is used up only in creative without cInfinite or in survival without
			// sInfinite; other game modes keep the stack. When the stack holds its last item, the
			// hand is emptied.
			if ((!cInfinite && event.getPlayer().getGameMode().equals(GameMode.CREATIVE)) || (!sInfinite && event.getPlayer().getGameMode().equals(GameMode.SURVIVAL))) {
				if (item.getAmount() == 1) {
					event.getPlayer().setItemInHand(null);
				} else {

					item.setAmount(item.getAmount() - 1);
				}
			}
		}

	}

	@EventHandler
	public void throwEgg(PlayerEggThrowEvent event) {
		Egg egg = event.getEgg();

		if (!eggs.containsKey(egg)) {
			return;
		}

		// Removing the entry returns the stored type and makes sure each launched egg spawns its
		// mob only once.
		EntityType entity = eggs.remove(egg);

		egg.getWorld().spawnEntity(egg.getLocation(), entity);

	}
}
