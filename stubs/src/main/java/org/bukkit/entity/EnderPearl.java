// Stands in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderPearl extends Entity {

	public EnderPearl(Location location) { super(location, null); }
}
