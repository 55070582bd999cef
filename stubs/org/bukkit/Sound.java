// Stand-in of the Bukkit API (see README).
package org.bukkit;

public enum Sound {
	/**
	 * Bukkit's enum has many more constants.
	 */
	BLOCK_NOTE_BLOCK_BASS
}
