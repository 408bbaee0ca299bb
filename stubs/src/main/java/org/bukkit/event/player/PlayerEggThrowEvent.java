// Stands in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Egg;

/**
 * Lacks Bukkit's hatching setters.
 */
public class PlayerEggThrowEvent {

	private final Egg egg;

	public PlayerEggThrowEvent(Egg egg) { this.egg = egg; }
	public Egg getEgg() { return egg; }
}
