// Stand-in for Bukkit's Plugin: what the plug-in and its stand-in neighbours offer the server.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	String getName();
	Server getServer();
	Logger getLogger();
	PluginDescriptionFile getDescription();
	FileConfiguration getConfig();
	void saveConfig();
	void reloadConfig();
	boolean isEnabled();
	void setEnabled(boolean enabled);
}
