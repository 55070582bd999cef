/*
 * Replaces the death message when config.yml enables custommessenges, choosing one of two texts
 * from messenges.yml depending on whether the dead player has a killer. With a killer, %killed%
 * and %killer% are filled into the broadcast. The victim also gets a private message naming the
 * killer and showing the killer's remaining health in hearts.
 */
package de.Ralrovan.events;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener {

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		if(e.getEntity() instanceof Player) {
			
			
			//Messenges
			//File
			File messengesfile = new File("plugins//LittleSurvivalHelper//messenges.yml");
			 // Laden
			YamlConfiguration messenges = YamlConfiguration.loadConfiguration(messengesfile);
			
			//Config
			//File
			File cfgfile = new File("plugins//LittleSurvivalHelper//config.yml");
			 // Laden
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgfile);
		
			
			// The killer's health is halved to hearts and rounded to two decimals, so a killer at
			// 15.0 health shows as 7.5❤.
			if(cfg.getBoolean("custommessenges")) {
				// Both tests hold only when getKiller() is null, so any death without a player
				// killer takes this branch and uses only %killed%.
				if(!(e.getEntity().getKiller() != null) && !(e.getEntity().getKiller() instanceof Player)) {
					
					
					
					// Broadcast
					e.setDeathMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("death.other_broadcast").replace("&", "§").replace("%killed%", e.getEntity().getName()));
					 
				} else {
					// Broadcast
					e.setDeathMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("death.killedbyplayer_broadcast").replace("&", "§").replace("%killed%", e.getEntity().getName()).replace("%killer%", e.getEntity().getKiller().getName()));
					
					//Message To Killed
						e.getEntity().sendMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("death.killedbyplayer_killedguy").replace("&", "§").replace("%killer%", e.getEntity().getKiller().getName()).replace("%hearts%", String.valueOf(Math.round(e.getEntity().getKiller().getHealth()/2 * 100.0) / 100.0) + "❤"));
					
						
			
			}
			
			}
			
		}
		
	}

}
