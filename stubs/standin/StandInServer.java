// Stand-in of a Minecraft server (see README): it loads the plug-in from its plugin.yml and is driven from a console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Console lines, events and sync tasks all run on the thread that calls run(), the main thread. */
public class StandInServer {

	public final PrintStream out;
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	public final World world = new World("world");
	public final List<Player> online = new CopyOnWriteArrayList<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	private final BlockingQueue<Runnable> mainThread = new LinkedBlockingQueue<>();
	public final BukkitScheduler scheduler = new BukkitScheduler(mainThread::add);
	private final Map<String, Player> players = new HashMap<>();
	private boolean running = true;

	public StandInServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) {
		StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					server.console(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			server.console("stop");
		});
		reader.setDaemon(true);
		reader.start();
		server.run();
	}

	/** Queues a console line for the main thread. */
	public void console(String line) {
		mainThread.add(() -> handle(line.trim().split(" +")));
	}

	/** Enables the plug-in, then handles console lines and sync tasks until stop. */
	public void run() {
		Bukkit.setServer(this);
		new File("plugins").mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
				commands.put(name.toString(), new PluginCommand());
			}
			// Only onEnable is called: a real server calls onLoad first and onDisable on stop,
			// which here never happens.
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
			plugin.onEnable();
			out.println("Enabled " + description.get("name") + " " + description.get("version"));
		} catch (Exception e) {
			out.println("Cannot enable the plug-in: " + e);
		}
		try {
			while (running) {
				mainThread.take().run();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		scheduler.shutdown();
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	private void handle(String[] line) {
		try {
			switch (line[0]) {
			case "stop" -> running = false;
			case "op" -> player(line[1]).op = true;
			case "join" -> {
				Player player = player(line[1]);
				online.add(player);
				broadcast(pluginManager.callEvent(new PlayerJoinEvent(player, line[1] + " joined the game")).getJoinMessage());
				player.playedBefore = true;
			}
			case "quit" -> {
				String message = pluginManager.callEvent(new PlayerQuitEvent(player(line[1]), line[1] + " left the game")).getQuitMessage();
				online.remove(player(line[1]));
				broadcast(message);
			}
			case "chat" -> {
				String message = String.join(" ", Arrays.copyOfRange(line, 2, line.length));
				// Unlike a real server, the chat event is fired on the main thread, and the
				// plug-in cannot cancel or change the broadcast line.
				pluginManager.callEvent(new AsyncPlayerChatEvent(player(line[1]), message));
				Bukkit.broadcastMessage("<" + line[1] + "> " + message);
			}
			case "as" -> command(player(line[1]), Arrays.copyOfRange(line, 2, line.length));
			case "die" -> {
				Player player = player(line[1]);
				player.health = 0;
				player.killer = line.length > 2 ? player(line[2]) : null;
				String message = line[1] + (player.killer == null ? " died" : " was slain by " + line[2]);
				broadcast(pluginManager.callEvent(new PlayerDeathEvent(player, message)).getDeathMessage());
			}
			case "respawn" -> {
				player(line[1]).health = 20;
				pluginManager.callEvent(new PlayerRespawnEvent(player(line[1])));
			}
			case "hit" -> damage(new EntityDamageByEntityEvent(player(line[1]), player(line[2])), line[1], line[3]);
			case "damage" -> damage(new EntityDamageEvent(player(line[1])), line[1], line[2]);
			case "ping" -> out.println("[motd] " + pluginManager.callEvent(new ServerListPingEvent("A Minecraft Server")).getMotd());
			default -> command(console, line);
			}
		} catch (Exception e) {
			out.println("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
		}
	}

	private void broadcast(String message) {
		if (message != null) {
			Bukkit.broadcastMessage(message);
		}
	}

	private void damage(EntityDamageEvent event, String name, String amount) throws ReflectiveOperationException {
		if (pluginManager.callEvent(event).isCancelled()) {
			out.println("[damage] " + name + ": cancelled");
		} else {
			// Health may drop to zero or below without a death, where a real server would kill the
			// player.
			player(name).health -= Double.parseDouble(amount);
			out.println("[damage] " + name + ": health " + player(name).health);
		}
	}

	private void command(CommandSender sender, String[] line) {
		PluginCommand command = commands.get(line[0]);
		if (command == null) {
			out.println("Unknown command: " + String.join(" ", line));
		} else {
			// The executor's result is ignored; a real server would send the usage from plugin.yml
			// when it returns false.
			command.execute(sender, line[0], Arrays.copyOfRange(line, 1, line.length));
		}
	}
}
