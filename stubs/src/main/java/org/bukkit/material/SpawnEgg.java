// Stands in for Bukkit.
package org.bukkit.material;

import org.bukkit.entity.EntityType;

public class SpawnEgg {

	private final short data;

	public SpawnEgg(short data) { this.data = data; }
	public EntityType getSpawnedType() { return EntityType.fromId(data); }
}
