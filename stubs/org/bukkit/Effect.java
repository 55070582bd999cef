// Stand-in of the Bukkit API (see README).
package org.bukkit;

public enum Effect {
	/**
	 * Bukkit's enum has many more constants.
	 */
	STEP_SOUND
}
