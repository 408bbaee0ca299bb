// Stands in for Bukkit.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {

	private final List<Entity> entities = new ArrayList<>();

	public List<Entity> getEntities() { return entities; }
	public Entity spawnEntity(Location location, EntityType type) { return new LivingEntity(location, type); }
	public Item dropItemNaturally(Location location, ItemStack stack) { return new Item(location, stack); }

	/**
	 * Only prints the effect; Bukkit shows it to players.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		System.out.println(effect);
	}
}
