// Stand-in of the Bukkit API (see README).
package org.bukkit;

public enum Material {
	/**
	 * Bukkit's enum has many more constants.
	 */
	REDSTONE_BLOCK
}
