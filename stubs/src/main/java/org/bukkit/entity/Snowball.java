// Stands in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;

public class Snowball extends Entity {

	public Snowball(Location location) { super(location, null); }
}
