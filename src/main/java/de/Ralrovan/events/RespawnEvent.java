/*
 * Grants temporary damage immunity after a respawn when config.yml enables respawnprotection. The
 * player is added to the static respawnprotection list, which DamageEvent checks and LeaveEvent
 * clears. Two delayed main-thread tasks follow: one announces the protection, and the other later
 * removes the player from the list and announces that it has ended. The duration comes from
 * respawnprotection_time, in seconds.
 */
package de.Ralrovan.events;

import de.Ralrovan.main.Main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnEvent implements Listener {
	

	/**
	 * Shared by all the listeners; in this code it is touched only from event handlers and
	 * synchronous scheduler tasks, so every access happens on the server thread.
	 */
	public static ArrayList<Player> respawnprotection = new ArrayList<Player>();
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		
		Player p = e.getPlayer();
		
		//Config
		//File
		File cfgfile = new File("plugins//LittleSurvivalHelper//config.yml");
		 // Laden
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgfile);
		
		//Messenges
		//File
		File messengesfile = new File("plugins//LittleSurvivalHelper//messenges.yml");
		 // Laden
		YamlConfiguration messenges = YamlConfiguration.loadConfiguration(messengesfile);
		
		//Check Respawn-Protection
		if(cfg.getBoolean("respawnprotection")) {
			//Spieler der liste hinzufügen
			respawnprotection.add(p);
			
			// The notice is sent two ticks after the event. messenges and cfg are captured as
			// loaded at respawn, so edits to the files during the wait are not seen.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
	            @Override
	            public void run() {
					//Nachricht an den Spieler senden, dass er Respawn-Protection hat
	    			p.sendMessage(messenges.getString("prefix").replace("&", "§")+ messenges.getString("respawn_proctection").replace("%time%", String.valueOf(cfg.getInt("respawnprotection_time"))).replace("&", "§"));
	            }
	        }, 2L);
			
			// The delay turns seconds into ticks at 20 per second, so a respawnprotection_time of
			// 5 gives 100 ticks; remove drops the first list entry equal to p.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
	            @Override
	            public void run() {
	            	// Respawn-Protection entfernen
	    			RespawnEvent.respawnprotection.remove(p);
	    					
	    			//Nachricht senden, dass die Respawn-Protection beendet wurde
	    			p.sendMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("respawn_proctection_runout").replace("&", "§"));
	    			
	            }
	        }, cfg.getInt("respawnprotection_time") * 20L);
	}
}
}
