// Stand-in of the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** A player of the stand-in server; every player stands at the spawn point of its one world. */
public class Player implements Entity, CommandSender {

	private final String name;
	public boolean op, playedBefore;
	public double health = 20;
	public Player killer;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[to " + name + "] " + message);
	}

	/** Operators hold every permission, and nobody else holds any. */
	@Override
	public boolean hasPermission(String permission) {
		// Bukkit also grants non-operators permissions whose default is true.
		return op;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public Player getKiller() {
		return killer;
	}

	public double getHealth() {
		return health;
	}

	public World getWorld() {
		return Bukkit.getServer().world;
	}

	public Location getLocation() {
		return new Location(getWorld(), 0, 64, 0);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().out.println("[sound for " + name + "] " + sound + " at " + location);
	}
}
