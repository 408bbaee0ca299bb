// Stands in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

	private double health = 20;

	public LivingEntity(Location location, EntityType type) { super(location, type); }
	public double getHealth() { return health; }
	public void setHealth(double health) { this.health = health; }
	/**
	 * Fixed here, unlike Bukkit's per-mob value.
	 */
	public double getMaxHealth() { return 20; }
}
