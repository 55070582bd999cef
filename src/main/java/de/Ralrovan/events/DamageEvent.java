/*
 * Two damage listeners share the respawnprotection list kept by RespawnEvent. Any damage to an
 * entity in that list is cancelled, and a hit on a player is also cancelled when the attacker is
 * in the list. When config.yml sets playerblood, a player who is hit shows a redstone-block step
 * effect; this file is re-read on every hit.
 */
package de.Ralrovan.events;

import java.io.File;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageEvent implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		
	
		try {
		// contains compares with equals, so the damaged entity matches only if it is a player who
		// was added on respawn.
		if(RespawnEvent.respawnprotection.contains(e.getEntity())) {
			
			e.setCancelled(true);
		}}catch(NullPointerException ex) {}
	}
	
	
	
	@EventHandler
	public void onDamagebyPlayer(EntityDamageByEntityEvent e) {
		
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			Entity damager = e.getDamager();
			
			//Config
			File cfgfile = new File("plugins//LittleSurvivalHelper//config.yml");
			 // Laden
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgfile);
			
			
			// Playerblood
			if(cfg.getBoolean("playerblood")) {
			// The effect plays even when the protection check below cancels the hit, because it
			// runs first.
			p.getWorld().playEffect(p.getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
			}
			
			//Respawn-Protection
				try {
					// Checking the damager as well stops a protected player from hurting others
					// while shielded.
					if(RespawnEvent.respawnprotection.contains(p)|| RespawnEvent.respawnprotection.contains(damager)) {
						
						e.setCancelled(true);
					}} catch(NullPointerException ex) {}
				
			}
		}
	}
