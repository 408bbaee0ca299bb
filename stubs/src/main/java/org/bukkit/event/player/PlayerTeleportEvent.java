// Stands in for Bukkit.
package org.bukkit.event.player;

public class PlayerTeleportEvent {

	public enum TeleportCause {
		ENDER_PEARL, COMMAND
	}

	private final TeleportCause cause;
	private boolean cancelled;

	/**
	 * Takes no player or locations, unlike Bukkit's.
	 */
	public PlayerTeleportEvent(TeleportCause cause) { this.cause = cause; }
	public TeleportCause getCause() { return cause; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
