/*
 * Sets the server-list MOTD when config.yml enables custommotd, building it from custommotd.line1
 * and custommotd.line2 in messenges.yml with & colour codes turned into §. Both files are read
 * again on each ping.
 */
package de.Ralrovan.events;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPing implements Listener {
	@EventHandler
	public void onPingList(ServerListPingEvent e){
			//Config.yml
			File cfgfile = new File("plugins//LittleSurvivalHelper//config.yml");
			 // Laden
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgfile);
			
			//Messenges.yml
			File messengesfile = new File("plugins//LittleSurvivalHelper//messenges.yml");
			 // Load
			YamlConfiguration messenges = YamlConfiguration.loadConfiguration(messengesfile);
			
			//Des Motd einfügen
			if(cfg.getBoolean("custommotd")) {
				// The newline places the two texts on the MOTD's first and second lines.
				e.setMotd( messenges.getString("custommotd.line1").replace("&", "§") + "\n" + messenges.getString("custommotd.line2").replace("&", "§"));
			}
	}

}
