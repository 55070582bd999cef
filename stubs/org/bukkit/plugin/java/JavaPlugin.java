// Stand-in of the Bukkit API (see README).
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	/** The commands are the ones that plugin.yml lists; any other name gives null. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().commands.get(name);
	}

	public void onEnable() {
	}
}
