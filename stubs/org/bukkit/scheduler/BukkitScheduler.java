// Stand-in of the Bukkit API (see README).
package org.bukkit.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

/** Counts 20 ticks a second: sync tasks are handed to the main thread, async ones run on a thread of their own. */
public class BukkitScheduler {

	private static final long MILLIS_PER_TICK = 50;

	/**
	 * Async tasks share this one thread; Bukkit gives them separate ones.
	 */
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Scheduler");
		thread.setDaemon(true);
		return thread;
	});
	private final Executor mainThread;
	private int lastTaskId;

	public BukkitScheduler(Executor mainThread) {
		this.mainThread = mainThread;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		timer.schedule(() -> mainThread.execute(task), delay * MILLIS_PER_TICK, TimeUnit.MILLISECONDS);
		return ++lastTaskId;
	}

	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		timer.scheduleAtFixedRate(task, delay * MILLIS_PER_TICK, period * MILLIS_PER_TICK, TimeUnit.MILLISECONDS);
		return ++lastTaskId;
	}

	public void shutdown() {
		timer.shutdownNow();
	}
}
