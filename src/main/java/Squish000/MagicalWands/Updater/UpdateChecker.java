/*
 * Starts and stops the periodic update check, keeping the scheduler task id in a static field so
 * that stopChecker can cancel the task later.
 */
package Squish000.MagicalWands.Updater;

import Squish000.MagicalWands.MagicalWands;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class UpdateChecker {
	
	private static int taskId;
	
	public static void newChecker(double version, Server server,Plugin plugin)
	{
		Runnable r = new UpdateCheckerThread(version, server, plugin);
		// The task runs at once and then every 30000 ticks, which is about 25 minutes at 20 ticks
		// per second.
		UpdateChecker.taskId =  server.getScheduler().scheduleAsyncRepeatingTask(MagicalWands.Myplugin, r, 0L, 30000L);
	}
	
	public static void stopChecker(Server server)
	{
		MagicalWands.getLog().info("Reloading...");
		// Only the id from the most recent newChecker call is stored.
		server.getScheduler().cancelTask(UpdateChecker.taskId);
	}


}
