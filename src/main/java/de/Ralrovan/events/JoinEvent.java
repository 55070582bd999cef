/*
 * When config.yml enables custommessenges, the join broadcast is replaced by join.broadcast from
 * messenges.yml. A player with no earlier play record is also sent join.firstmessage privately,
 * and %player% becomes the player's name in both texts. Both files are read again on each join.
 */
package de.Ralrovan.events;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener{
		
	@EventHandler
		public void onJoin(PlayerJoinEvent e) {
			//Config
			File cfgfile = new File("plugins//LittleSurvivalHelper//config.yml");
			 // Laden
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgfile);
					
			//Messenges
			//File
			File messengesfile = new File("plugins//LittleSurvivalHelper//messenges.yml");
			 // Load
			YamlConfiguration messenges = YamlConfiguration.loadConfiguration(messengesfile);
		
			
			
			// With the option off, the server's default join message stays, and first-time players
			// get no welcome because that check sits inside this block.
			if(cfg.getBoolean("custommessenges")) {
			e.setJoinMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("join.broadcast").replace("&", "§").replace("%player%", e.getPlayer().getName()));
		
			
	
			//Wenn Spieler das erste mal Joint 
			if(!e.getPlayer().hasPlayedBefore()) {
			
				//Nachricht senden
				e.getPlayer().sendMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("join.firstmessage").replace("&", "§").replace("%player%", e.getPlayer().getName()));
			
			}
			
		}
		
	}
		
}
