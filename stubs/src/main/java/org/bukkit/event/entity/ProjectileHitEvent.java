// Stands in for Bukkit.
package org.bukkit.event.entity;

public class ProjectileHitEvent {
}
