// Stand-in of the Bukkit API (see README).
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	/**
	 * Prints a line instead of showing players the effect.
	 */
	public <T> void playEffect(Location location, Effect effect, T data) {
		Bukkit.getServer().out.println("[effect] " + effect + " " + data + " at " + location);
	}

	@Override
	public String toString() {
		return name;
	}
}
