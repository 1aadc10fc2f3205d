// Stand-in for Bukkit's scheduler: sync tasks run on the host's main thread at their tick, async
// repeating tasks run off it; callSyncMethod's Future is completed on the main thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.bukkit.plugin.Plugin;

/**
 * Time passes only when the host calls mainThreadHeartbeat: each call advances one tick, drops due
 * one-shot tasks, reschedules repeating ones, then runs sync tasks in order and hands async ones
 * to a daemon pool. Sync task exceptions are printed to stderr, not logged as Bukkit does.
 */
public class BukkitScheduler {
	private static class Task {
		final int id;
		final Plugin plugin;
		final Runnable run;
		final long period;
		final boolean async;
		long due;

		Task(int id, Plugin plugin, Runnable run, long due, long period, boolean async) {
			this.id = id;
			this.plugin = plugin;
			this.run = run;
			this.due = due;
			this.period = period;
			this.async = async;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private final ExecutorService async = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "Async task");
		t.setDaemon(true);
		return t;
	});
	private long tick;
	private int nextId = 1;

	private synchronized int add(Plugin plugin, Runnable run, long delay, long period, boolean async) {
		tasks.add(new Task(nextId, plugin, run, tick + Math.max(0, delay), period, async));
		return nextId++;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable run) { return add(plugin, run, 0, -1, false); }
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable run, long delay) { return add(plugin, run, delay, -1, false); }
	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable run, long delay, long period) { return add(plugin, run, delay, period, true); }

	public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> call) {
		FutureTask<T> f = new FutureTask<T>(call);
		add(plugin, f, 0, -1, false);
		return f;
	}

	public synchronized void cancelTask(int id) { tasks.removeIf(t -> t.id == id); }
	public synchronized void cancelTasks(Plugin plugin) { tasks.removeIf(t -> t.plugin == plugin); }
	public synchronized boolean isQueued(int id) { return tasks.stream().anyMatch(t -> t.id == id); }

	/** One tick on the main thread: runs the sync tasks that are due, and hands the async ones on. */
	public void mainThreadHeartbeat() {
		List<Task> due = new ArrayList<Task>();
		synchronized (this) {
			tick++;
			for (Task t : new ArrayList<Task>(tasks)) {
				if (t.due > tick) continue;
				due.add(t);
				if (t.period < 0) tasks.remove(t); else t.due = tick + Math.max(1, t.period);
			}
		}
		for (Task t : due) {
			if (t.async) async.execute(t.run);
			else try {
				t.run.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
