// Stands in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Item;

/**
 * Has no player, unlike Bukkit's.
 */
public class PlayerPickupItemEvent {

	private final Item item;
	private boolean cancelled;

	public PlayerPickupItemEvent(Item item) { this.item = item; }
	public Item getItem() { return item; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
