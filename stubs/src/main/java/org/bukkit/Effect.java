// Stands in for Bukkit.
package org.bukkit;

public enum Effect {
	POTION_BREAK, ENDER_SIGNAL
}
