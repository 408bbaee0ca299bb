// Stands in for Bukkit.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;

public class Entity {

	private final Location location;
	private final EntityType type;
	private final UUID uuid = UUID.randomUUID();

	public Entity(Location location, EntityType type) {
		this.location = location;
		this.type = type;
		getWorld().getEntities().add(this);
	}

	public World getWorld() { return location.getWorld(); }
	public Location getLocation() { return location; }
	public UUID getUniqueId() { return uuid; }
	public EntityType getType() { return type; }
	public void remove() { getWorld().getEntities().remove(this); }

	/**
	 * Does nothing here; Bukkit's eject dismounts any passenger.
	 */
	public void eject() {
	}
}
