// Stand-in for Bukkit's YamlConfiguration, read and written with SnakeYAML; with copyDefaults set,
// a save writes the defaults under what the file sets.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) return new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			// A read failure throws here, where Bukkit logs it and returns an empty configuration.
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration c = new YamlConfiguration();
		Object y = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		// A document that is not a map gives an empty configuration with no error, while Bukkit
		// reports it as invalid.
		if (y instanceof Map) c.root = (Map<String, Object>) copy(y);
		return c;
	}

	@Override
	public void save(File file) throws IOException {
		Object values = copyDefaults && getDefaults() != null ? merge(copy(getDefaults().getValues(true)), root) : root;
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(o).dump(values).getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Object defaults, Map<String, Object> values) {
		Map<String, Object> m = (Map<String, Object>) defaults;
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object d = m.get(e.getKey());
			m.put(e.getKey(), d instanceof Map && e.getValue() instanceof Map ? merge(d, (Map<String, Object>) e.getValue()) : copy(e.getValue()));
		}
		return m;
	}
}
