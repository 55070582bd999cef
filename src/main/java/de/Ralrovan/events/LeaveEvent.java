/*
 * On quit, the leave message can be swapped for leave_message from messenges.yml with %player%
 * filled in. The player is also taken out of RespawnEvent's shared protection list.
 */
package de.Ralrovan.events;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveEvent implements Listener{
	
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		//Messenges
		//File
		File messengesfile = new File("plugins//LittleSurvivalHelper//messenges.yml");
		 // Load
		YamlConfiguration messenges = YamlConfiguration.loadConfiguration(messengesfile);
		
		
		//Config
		//File 
		File cfgfile = new File("plugins//LittleSurvivalHelper//config.yml");
		// Load
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgfile);
		
		//Custom-Message
		if(cfg.getBoolean("custommessenges")) {
		e.setQuitMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("leave_message").replace("&", "§").replace("%player%", e.getPlayer().getName()));
		}
		
		// The list is only cleaned while respawnprotection is enabled; removing here drops the
		// reference to a player who leaves before the timer ends, and the later scheduled removal
		// then finds nothing.
		if(cfg.getBoolean("respawnprotection")) {
		if(RespawnEvent.respawnprotection.contains(e.getPlayer())) {
			RespawnEvent.respawnprotection.remove(e.getPlayer());
		}
		}
	}
}
