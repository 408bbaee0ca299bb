// Stands in for Bukkit.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity {

	private final Set<String> permissions = new HashSet<>();
	private ItemStack hand;
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(Location location) { super(location, null); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void addPermission(String permission) { permissions.add(permission); }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public ItemStack getItemInHand() { return hand; }
	public void setItemInHand(ItemStack hand) { this.hand = hand; }
	/**
	 * Always makes an Egg, ignoring the class, unlike Bukkit's launchProjectile.
	 */
	public Egg launchProjectile(Class<Egg> projectile) { return new Egg(getLocation()); }
}
