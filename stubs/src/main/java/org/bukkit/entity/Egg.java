// Stands in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;

public class Egg extends Entity {

	public Egg(Location location) { super(location, null); }
}
