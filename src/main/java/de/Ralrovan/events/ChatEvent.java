package de.Ralrovan.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import de.Ralrovan.others.ChatLog;

/**
 * Writes each chat message, with the name of its writer, to the chat log.
 */
public class ChatEvent implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// Bukkit usually fires this event off the main thread, so logChat can run from several
		// threads at once.
		new ChatLog().logChat(e.getPlayer().getName() + ": " + e.getMessage());
	}
}
