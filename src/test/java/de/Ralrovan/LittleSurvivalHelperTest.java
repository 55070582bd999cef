/*
 * Runs the plug-in end to end: each test clears the plugins folder, may write a config.yml, runs a
 * StandInServer on its own thread and types console lines at it. All output goes to one in-memory
 * stream, which send and await cut into the part belonging to each step. The stop method ends the
 * server thread before the next test starts.
 */
package de.Ralrovan;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * Each test starts the stand-in server, which loads the plug-in from plugin.yml, and types console
 * lines at it.
 */
class LittleSurvivalHelperTest {

	static final Path FOLDER = Path.of("plugins", "LittleSurvivalHelper");
	static final String PREFIX = "§7[§e§lLittleSurvivalHelper§7] ";

	/**
	 * The server thread writes here while the test thread reads it with toString;
	 * ByteArrayOutputStream synchronizes both.
	 */
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	StandInServer server;
	Thread mainThread;
	/**
	 * read is the offset in output up to which await has consumed text; marks numbers the markers
	 * so each send waits for its own.
	 */
	int read, marks;

	@BeforeEach
	void removeFiles() throws Exception {
		if (Files.exists(Path.of("plugins"))) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				// Reverse order puts each file before the folder that holds it, so folders are
				// empty when they are deleted.
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
	}

	@AfterEach
	void stop() throws Exception {
		server.console("stop");
		// Waiting for run to return keeps one test's server from handling lines while the next
		// test deletes files or starts another server.
		mainThread.join();
	}

	void start(String config) throws Exception {
		// With null no config.yml is written, so the plug-in starts from its defaults; otherwise
		// the file exists before the server enables the plug-in.
		if (config != null) {
			Files.createDirectories(FOLDER);
			Files.writeString(FOLDER.resolve("config.yml"), config);
		}
		server = new StandInServer(new PrintStream(output, true, UTF_8));
		mainThread = new Thread(server::run);
		mainThread.start();
	}

	/** Waits for the text and returns what was printed since the last text waited for, the text left out. */
	String await(String text) throws InterruptedException {
		// 500 tries 20 ms apart give each text about 10 seconds to appear.
		for (int i = 0; i < 500; i++) {
			String printed = output.toString(UTF_8);
			// Searching from read skips text already returned, so an earlier copy of the same line
			// is not matched again.
			int at = printed.indexOf(text, read);
			if (at >= 0) {
				String before = printed.substring(read, at);
				read = at + text.length();
				return before;
			}
			Thread.sleep(20);
		}
		fail("Not printed: " + text);
		return null;
	}

	/** Types the lines and returns what the server printed for them. */
	String send(String... lines) throws InterruptedException {
		for (String line : lines) {
			server.console(line);
		}
		// Lines are handled in order on the server's main thread, so once Unknown command: markN
		// is printed, every line typed before it is done; this needs plugin.yml to have no command
		// named markN.
		server.console("mark" + ++marks);
		return await("Unknown command: mark" + marks + "\n");
	}

	@Test
	void startWritesTheDefaultFiles() throws Exception {
		start(null);
		// Without lines, send returns just what enabling printed.
		assertEquals("Enabled LittleSurvivalHelper 1.0\n", send());
		assertTrue(Files.readString(FOLDER.resolve("config.yml")).contains("custommessenges: true\n"));
		assertTrue(Files.readString(FOLDER.resolve("messenges.yml"), UTF_8).contains("  usage: '&cUse: &a/bc <Your Text>'\n"));
	}

	@Test
	void optionsSwitchedOffLeaveTheServersOwnWayAndTheConfigAsItIs() throws Exception {
		String config = "custommessenges: false\nrespawnprotection: false\nplayerblood: false\ncustommotd: false\n";
		start(config);
		assertEquals("Enabled LittleSurvivalHelper 1.0\n[to Alice] Alice joined the game\nAlice joined the game\n"
				+ "[to Alice] Alice died\nAlice died\n[damage] Alice: health 19.0\n[motd] A Minecraft Server\nAlice left the game\n",
				send("join Alice", "die Alice", "respawn Alice", "hit Alice Bob 1", "ping", "quit Alice"));
		assertEquals(config, Files.readString(FOLDER.resolve("config.yml")));
	}

	@Test
	void bcBroadcastsTheWordsWithTheBassNote() throws Exception {
		start(null);
		send("join Alice");
		String message = PREFIX + "§c§l§ahello all\n";
		assertEquals("[to Alice] " + message + message + "[sound for Alice] BLOCK_NOTE_BLOCK_BASS at world 0.0,64.0,0.0\n",
				send("bc &ahello all"));
	}

	@Test
	void commandsNeedThePermissionAndBcNeedsText() throws Exception {
		start(null);
		send("join Bob");
		String nopermission = "[to Bob] " + PREFIX + "§cYou don´t have permission to do that!\n";
		assertEquals(nopermission + nopermission, send("as Bob bc hi", "as Bob cc"));
		assertEquals(PREFIX + "§cUse: §a/bc <Your Text>\n", send("bc"));
		assertTrue(send("op Bob", "as Bob bc hi").startsWith("[to Bob] " + PREFIX + "§c§lhi\n"));
	}

	@Test
	void ccPushesTheChatOutOfViewButNotWithArguments() throws Exception {
		start(null);
		// Consumes the enable line so the next send returns only what cc printed.
		send();
		assertEquals("\n".repeat(101) + PREFIX + "§c§lChat was cleared by an Admin\n", send("cc"));
		assertEquals("", send("cc now"));
	}

	@Test
	void deathMessagesNameTheKillerAndHisHearts() throws Exception {
		start(null);
		send("join Alice", "join Bob", "hit Alice Bob 5");
		String printed = send("die Bob Alice", "die Alice");
		// Alice took 5 of her 20 health, leaving 15, shown as 7.5 hearts.
		assertTrue(printed.startsWith("[to Bob] " + PREFIX + "§cYou was killed by §4Alice §7(§a7.5❤§7)\n"));
		assertTrue(printed.contains("\n" + PREFIX + "§aBob §7was murdered by §cAlice§7!\n"));
		assertTrue(printed.endsWith("\n" + PREFIX + "§cAlice §7died!\n"));
	}

	@Test
	void respawnProtectionLastsItsTimeAndEndsOnQuit() throws Exception {
		start("respawnprotection: true\nrespawnprotection_time: 1\n");
		send("join Alice", "join Bob", "join Carl", "respawn Bob", "respawn Carl");
		await("[to Bob] " + PREFIX + "§c§lYou are now invulnerable for §c1 §c§lseconds\n");
		await("[to Carl] " + PREFIX + "§c§lYou are now invulnerable for §c1 §c§lseconds\n");
		assertEquals("[damage] Bob: cancelled\n[damage] Bob: cancelled\n[damage] Alice: cancelled\n",
				send("hit Bob Alice 5", "damage Bob 1", "hit Alice Bob 1"));
		// Quitting ended Carl's protection, so 1 damage now lowers 20 to 19.0.
		assertTrue(send("quit Carl", "join Carl", "damage Carl 1").endsWith("[damage] Carl: health 19.0\n"));
		await("[to Bob] " + PREFIX + "§c§lYou are not longer invulnerable!\n");
		// Once the 1-second protection is over the hit goes through: 20 - 5 = 15.0.
		assertTrue(send("hit Bob Alice 5").endsWith("[damage] Bob: health 15.0\n"));
	}

	@Test
	void aPlayerHitByAnEntityBleeds() throws Exception {
		start("playerblood: true\n");
		send("join Alice", "join Bob");
		assertEquals("[effect] STEP_SOUND REDSTONE_BLOCK at world 0.0,64.0,0.0\n[damage] Alice: health 18.0\n", send("hit Alice Bob 2"));
	}

	@Test
	void joinIsAnnouncedAndOnlyFirstTimePlayersAreWelcomed() throws Exception {
		start(null);
		String broadcast = PREFIX + "§aAlice §7moved his ass to the server\n";
		// The welcome comes only here, since the server marks Alice as having played before once
		// her first join event is handled.
		assertTrue(send("join Alice").endsWith("[to Alice] " + PREFIX + "§a§lWelcome!\n[to Alice] " + broadcast + broadcast));
		send("quit Alice");
		assertEquals("[to Alice] " + broadcast + broadcast, send("join Alice"));
	}

	@Test
	void quitIsAnnounced() throws Exception {
		start(null);
		send("join Alice", "join Bob");
		String message = PREFIX + "§aAlice §7left the server\n";
		// Alice is no longer online when the message goes out, so only Bob and the console get it.
		assertEquals("[to Bob] " + message + message, send("quit Alice"));
	}

	@Test
	void pingShowsTheTwoLineMotd() throws Exception {
		start("custommotd: true\n");
		send();
		assertEquals("[motd] §7Survival\n§8Start\n", send("ping"));
	}

	@Test
	void automaticBroadcastIsSentAtOnceAndRepeated() throws Exception {
		start("automatic_broadcast: true\nautomatic_broadcast-time: 1\n");
		await(PREFIX + "§4§lBROADCAST!\n");
		// A second copy shows that the broadcast repeats after the first.
		await(PREFIX + "§4§lBROADCAST!\n");
	}

	@Test
	void chatMessagesOfOneSecondStandInThatSecondsLog() throws Exception {
		start(null);
		send("join Alice", "join Bob");
		// Sleeps to the start of the next wall-clock second, e.g. 300 ms at 12.700 s, so both chat
		// lines likely land in the same second and thus in one log.
		Thread.sleep(1000 - System.currentTimeMillis() % 1000);
		send("chat Alice hello all", "chat Bob hi Alice");
		File[] logs = FOLDER.resolve("logs").toFile().listFiles();
		assertEquals(1, logs.length);
		String log = Files.readString(logs[0].toPath());
		assertTrue(log.contains("Alice: hello all") && log.contains("Bob: hi Alice"));
	}
}
