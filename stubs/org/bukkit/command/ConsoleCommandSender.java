// Stand-in of the Bukkit API (see README).
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().out.println(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
}
