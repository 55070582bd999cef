/*
 * Enables the plug-in: stores itself in the static instance field, has Config load the
 * configuration and the messages, registers seven listeners, binds the bc and cc commands to their
 * executors and starts the automatic broadcast, in that order.
 */
package de.Ralrovan.main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import de.Ralrovan.cmd.Broadcast_CMD;
import de.Ralrovan.cmd.ChatClear_CMD;
import de.Ralrovan.events.ChatEvent;
import de.Ralrovan.events.DamageEvent;
import de.Ralrovan.events.DeathEvent;
import de.Ralrovan.events.JoinEvent;
import de.Ralrovan.events.LeaveEvent;
import de.Ralrovan.events.RespawnEvent;
import de.Ralrovan.events.ServerListPing;
import de.Ralrovan.others.Config;
import de.Ralrovan.others.Countdowns;

/**
 * The plug-in's start: writes the files, registers the listeners and commands and starts the
 * automatic broadcast.
 */
public class Main extends JavaPlugin {

	public static Main instance;

	@Override
	public void onEnable() {
		// Assigned first, so the instance is in place before any call below runs.
		instance = this;

		//Config
		Config.loadConfig();
		Config.loadMessenges();

		//Events
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new DeathEvent(), this);
		pm.registerEvents(new RespawnEvent(), this);
		pm.registerEvents(new ServerListPing(), this);
		pm.registerEvents(new JoinEvent(), this);
		pm.registerEvents(new DamageEvent(), this);
		pm.registerEvents(new LeaveEvent(), this);
		pm.registerEvents(new ChatEvent(), this);

		//Commands
		getCommand("bc").setExecutor(new Broadcast_CMD());
		// getCommand gives null for a name not listed under commands in plugin.yml, and this chain
		// would then throw a NullPointerException.
		getCommand("cc").setExecutor(new ChatClear_CMD());

		//Automatic Broadcast
		new Countdowns().startBroadcast();
	}
}
