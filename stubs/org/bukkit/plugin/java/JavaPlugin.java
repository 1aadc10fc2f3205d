// Stand-in for Bukkit's JavaPlugin: description, data folder plugins/<name>, config.yml with the
// bundled config.yml as its defaults, resources from the classpath, commands and a logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Plug-in base that the host must init with its server and description before use; commands come
 * from the description with usage defaulting to /<command>, logging goes through Server.print, and
 * config.yml under plugins/<name> takes its defaults from a config.yml found by the class loader,
 * where Bukkit reads resources from the plugin's jar.
 */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private Logger logger;
	private FileConfiguration config;
	private boolean enabled;
	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();

	/** The host hands the plug-in its server and description before it is enabled. */
	public void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		for (Map.Entry<String, Map<String, Object>> c : description.getCommands().entrySet()) {
			Object usage = c.getValue() == null ? null : c.getValue().get("usage");
			commands.put(c.getKey(), new Command(c.getKey(), PluginDescriptionFile.aliases(c.getValue()), usage == null ? "/<command>" : usage.toString()));
		}
		logger = Logger.getLogger(description.getName() + "@" + System.identityHashCode(this));
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord r) { Server.print("[" + r.getLevel() + "] [" + description.getName() + "] " + r.getMessage()); }
			public void flush() {}
			public void close() {}
		});
	}

	public String getName() { return description.getName(); }
	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public Logger getLogger() { return logger; }
	public File getDataFolder() { return new File(server.getRoot(), "plugins/" + getName()); }
	public boolean isEnabled() { return enabled; }
	public Command getCommand(String name) { return commands.get(name); }

	/** The command with that name or alias. */
	public Command findCommand(String word) {
		for (Command c : commands.values()) if (c.getName().equalsIgnoreCase(word) || c.getAliases().contains(word)) return c;
		return null;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable(); else onDisable();
	}

	public void onEnable() {}
	public void onDisable() {}

	public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}
}
