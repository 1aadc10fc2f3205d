// Stand-in for Bukkit's PluginDescriptionFile: name, main class, version and commands of a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name, main, version;
	private final Map<String, Map<String, Object>> commands;

	public PluginDescriptionFile(String name, String version, String main) {
		this(name, version, main, new LinkedHashMap<String, Map<String, Object>>());
	}

	private PluginDescriptionFile(String name, String version, String main, Map<String, Map<String, Object>> commands) {
		this.name = name;
		this.version = version;
		this.main = main;
		this.commands = commands;
	}

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		this(new Yaml().<Map<String, Object>>load(in));
	}

	@SuppressWarnings("unchecked")
	private PluginDescriptionFile(Map<String, Object> y) {
		// A missing key becomes the text "null" here, where Bukkit rejects a plugin.yml that lacks
		// name, version or main with InvalidDescriptionException.
		this(String.valueOf(y.get("name")), String.valueOf(y.get("version")), String.valueOf(y.get("main")),
				y.get("commands") == null ? new LinkedHashMap<String, Map<String, Object>>() : (Map<String, Map<String, Object>>) y.get("commands"));
	}

	public String getName() { return name; }
	public String getMain() { return main; }
	public String getVersion() { return version; }

	/** The names of each command with its aliases. */
	public Map<String, Map<String, Object>> getCommands() { return commands; }

	@SuppressWarnings("unchecked")
	public static List<String> aliases(Map<String, Object> command) {
		Object a = command == null ? null : command.get("aliases");
		if (a instanceof List) return (List<String>) a;
		List<String> l = new ArrayList<String>();
		if (a != null) l.add(a.toString());
		return l;
	}
}
