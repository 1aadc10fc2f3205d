// Stand-in for Bukkit's Server: the host's main thread ticking every 50 ms, its world, players,
// plug-ins, services and scheduler, and the one output where every change and message is printed.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private static final List<String> OUTPUT = new CopyOnWriteArrayList<String>();

	private final File root;
	private final List<World> worlds = new ArrayList<World>();
	private final List<Player> players = new CopyOnWriteArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Thread mainThread;
	private volatile boolean running = true;
	private volatile long ticks;

	/** Starts the main thread; plugins/ lies under root. */
	public Server(File root) {
		this.root = root;
		worlds.add(new World("world", this));
		mainThread = new Thread(this::loop, "Server thread");
		mainThread.setDaemon(true);
		mainThread.start();
	}

	/** Prints one line of what happened, colour codes dropped, and keeps it for whoever reads it back. */
	public static void print(String line) {
		line = ChatColor.stripColor(line);
		OUTPUT.add(line);
		System.out.println(line);
	}

	/** Every line printed so far. */
	public static List<String> output() { return OUTPUT; }

	private void loop() {
		long next = System.nanoTime();
		while (running) {
			scheduler.mainThreadHeartbeat();
			for (World w : worlds) w.tick();
			ticks++;
			synchronized (this) {
				notifyAll();
			}
			next += 50_000_000L;
			long sleep = next - System.nanoTime();
			if (sleep > 0) try {
				Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public File getRoot() { return root; }
	public World getWorld(String name) { for (World w : worlds) if (w.getName().equals(name)) return w; return null; }
	public List<World> getWorlds() { return worlds; }
	public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }
	public Player getPlayer(String name) { for (Player p : players) if (p.getName().equals(name)) return p; return null; }
	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ConsoleCommandSender getConsoleSender() { return console; }

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	/** Runs the action on the main thread and waits for it. */
	public void runSync(Runnable action) {
		if (Thread.currentThread() == mainThread) {
			action.run();
			return;
		}
		Future<Object> f = scheduler.callSyncMethod(null, () -> {
			action.run();
			return null;
		});
		try {
			f.get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e.getCause() == null ? e : e.getCause());
		}
	}

	/** Waits until that many ticks have passed. */
	public synchronized void waitTicks(long n) throws InterruptedException {
		long until = ticks + n;
		while (ticks < until) wait();
	}

	public void addPlayer(Player p) { players.add(p); }
	public void removePlayer(Player p) { players.remove(p); }

	/** Hands a command line to the plug-in whose command or alias it names; an unknown word gets the usage, an exception is logged. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		for (Plugin p : pluginManager.getPlugins()) {
			if (!(p instanceof JavaPlugin) || !p.isEnabled()) continue;
			Command c = ((JavaPlugin) p).findCommand(words[0]);
			if (c == null || c.getExecutor() == null) continue;
			try {
				if (!c.getExecutor().onCommand(sender, c, words[0], Arrays.copyOfRange(words, 1, words.length)))
					sender.sendMessage(c.getUsage().replace("<command>", words[0]));
			} catch (RuntimeException e) {
				print("[server] Unhandled exception executing command '" + line + "' in plugin " + p.getName() + ": " + e);
				e.printStackTrace();
				sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			}
			return true;
		}
		sender.sendMessage("Unknown command. Type \"help\" for help.");
		return false;
	}

	public void shutdown() {
		for (Plugin p : pluginManager.getPlugins()) pluginManager.disablePlugin(p);
		running = false;
	}
}
