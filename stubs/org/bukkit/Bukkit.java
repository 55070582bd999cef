// Stand-in of the Bukkit API (see README).
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

public final class Bukkit {

	private static StandInServer server;

	public static StandInServer getServer() {
		return server;
	}

	/**
	 * Replaces the server on each call, where Bukkit throws once one is set.
	 */
	public static void setServer(StandInServer server) {
		Bukkit.server = server;
	}

	/** Reaches every online player and the console. */
	public static void broadcastMessage(String message) {
		for (Player player : server.online) {
			player.sendMessage(message);
		}
		server.console.sendMessage(message);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.online;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
