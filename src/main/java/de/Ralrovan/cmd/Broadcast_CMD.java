/*
 * Implements a broadcast command: players with the lsh.broadcast permission, or the console, join
 * all arguments into one colour-coded line and send it to every online player after the configured
 * prefix. A bass note then plays for each online player. The prefix, usage and refusal texts are
 * read again from messenges.yml on every call, so edits to that file apply at the next use.
 */
package de.Ralrovan.cmd;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Broadcast_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Messenges.yml
		File messengesfile = new File("plugins//LittleSurvivalHelper//messenges.yml");
		YamlConfiguration messenges = YamlConfiguration.loadConfiguration(messengesfile);
	
		
		// Command
		if(sender instanceof Player && sender.hasPermission("lsh.broadcast") || sender instanceof ConsoleCommandSender) {
			if(args.length >= 1) {
				
				
					// Alle Argumente zur einen "Message"
		    		String message = "";
		  		    for (String parts : args) {
		  		    // message stays the same empty literal until the first part is appended, so
		  		    // only the parts after the first get a space in front; for example, args
		  		    // {"&aHi", "all"} give "§aHi all".
		  		    if(message != "") {
		        		message = (message + " ");
		  		        }
		  		    message += parts.replace("&", "§");
		    
					}
		    
		  		    
		    
		  		    
		  		    
		  		  // Nachricht an alle Spieler senden
					Bukkit.broadcastMessage(messenges.getString("prefix").replace("&", "§") + "§c§l" + message.replace("&", "§"));
					
					
					// Sound abspielen
					for(Player all : Bukkit.getOnlinePlayers()) {
					
						all.playSound(all.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 10.0f, 3.533f);
				}
					return true;
			}
			else {
				sender.sendMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("broadcastcommand.usage").replace("&", "§"));
			}
		} else {
			sender.sendMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("nopermission").replace("&", "§"));
		}
		
		// Both the usage and the refusal paths end here, and a false result lets Bukkit also show
		// the command's registered usage text.
		return false;
	}
}
