/*
 * Runs off the main server thread to read a version number from a remote text file and compare it
 * with the plugin's declared version. When the remote number is higher, it hands two chat
 * broadcasts to the main thread.
 */
package Squish000.MagicalWands.Updater;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class UpdateCheckerThread implements Runnable {
	
	private double version;
	private Server server;
	private double onlineVersion;
	private Plugin plugin;
	
	public UpdateCheckerThread(double version, Server server, Plugin plugin)
	{
		this.version = version;
		this.server = server;
		this.plugin = plugin;
	}

	@Override
	public void run()
	{
		if(checkforUpdate(this.version))
		{
			final String newVersionMessage = "§e[" + "§aMagicalSpells" + "§e] " + "§aThere is a new version available!";
			
			// Reads onlineVersion, which checkforUpdate has just set.
			final String versionMessage = "§aYou have version: " + "§e" + version + " " + "§aThe new version is: " + "§e" + onlineVersion;
			
			// This runs off the main thread; the broadcasts go out on it.
			server.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					server.broadcastMessage(newVersionMessage);
					server.broadcastMessage(versionMessage);
				}
			});
		}
	}
	
	private boolean checkforUpdate(double currentVersion) 
	{
		try {
			URL url = new URL("http://updates.example/Plugins/MagicalWands/version.txt");
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
				// Only the first line is read, and it must parse as a double.
				onlineVersion = Double.parseDouble(reader.readLine());
			}
			
			// The constructor's version is replaced by the plugin description's version, so the
			// message shows this value.
			version = Double.parseDouble(plugin.getDescription().getVersion());
			
			// A strict comparison: online 1.3 against local 1.2 gives true, while equal versions
			// give false.
			if(onlineVersion > version)
			{		
				return true;
			}
			return false;
			
		} catch (Exception e) {
				// A network or parse failure skips this round, and the repeating task tries again
				// next period.
				return false;
			
		}
	}

}
