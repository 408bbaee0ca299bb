// Stands in for Bukkit.
package org.bukkit;

public enum Material {
	EGG, SNOW_BALL, ENDER_PEARL, MONSTER_EGG
}
