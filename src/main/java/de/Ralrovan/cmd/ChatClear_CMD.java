/*
 * Clears chat for everyone by broadcasting 101 empty lines, followed by the configured chatcleared
 * text after the prefix. Players need lsh.cc, while the console is always allowed, and both texts
 * are loaded from messenges.yml on every call.
 */
package de.Ralrovan.cmd;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ChatClear_CMD implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		
		//Messenges
				//File
				File messengesfile = new File("plugins//LittleSurvivalHelper//messenges.yml");
				 // Load
				YamlConfiguration messenges = YamlConfiguration.loadConfiguration(messengesfile);
		
				//Command
				if(sender instanceof Player && sender.hasPermission("lsh.cc") || sender instanceof ConsoleCommandSender) {
			    	// If any argument is given, the method falls through to return false with no
			    	// message, because only the permission check has an else branch.
			    	if(args.length == 0) {
			    			// i runs from 100 down to 0 inclusive, so 101 blank lines push the
			    			// older chat out of view.
			    			for(int i = 100; i >= 0; i--) {
			                Bukkit.broadcastMessage("");
			            }
			            Bukkit.broadcastMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("chatcleared").replace("&", "§"));
			            return true;
			          }
				}else {
				sender.sendMessage(messenges.getString("prefix").replace("&", "§") + messenges.getString("nopermission").replace("&", "§"));
			}
				
		return false;
	}
	
}
