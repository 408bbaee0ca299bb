// Stands in for Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.SpawnEgg;

public class ItemStack {

	private final Material type;
	private int amount;
	/**
	 * No setDurability here, unlike Bukkit.
	 */
	private final short durability;

	public ItemStack(Material type) { this(type, 1, (short) 0); }

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public Object getData() { return type == Material.MONSTER_EGG ? new SpawnEgg(durability) : null; }
}
