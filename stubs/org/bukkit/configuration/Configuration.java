// Stand-in for Bukkit's configuration: values under dotted paths over nested maps, with defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
	public class Options {
		public Options copyDefaults(boolean copy) {
			copyDefaults = copy;
			return this;
		}
	}

	protected Map<String, Object> root = new LinkedHashMap<String, Object>();
	private Configuration defaults;
	protected boolean copyDefaults;

	public Configuration getDefaults() { return defaults; }
	public void setDefaults(Configuration defaults) { this.defaults = defaults; }
	public Options options() { return new Options(); }
	/**
	 * Ignores deep and hands back the live nested map, where Bukkit returns a new map whose deep
	 * form has dotted keys.
	 */
	public Map<String, Object> getValues(boolean deep) { return root; }

	/** The value at the path, from the defaults when this has none; a section is its map. */
	public Object get(String path) {
		Object v = get(path, null);
		return v == null && defaults != null ? defaults.get(path) : v;
	}

	@SuppressWarnings("unchecked")
	public Object get(String path, Object def) {
		Object at = root;
		for (String part : path.split("\\.")) {
			if (!(at instanceof Map)) return def;
			at = ((Map<String, Object>) at).get(part);
		}
		return at == null ? def : at;
	}

	public boolean contains(String path) { return get(path) != null; }

	/** Sets the value at the path, a copy for a section; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] parts = path.split("\\.");
		Map<String, Object> at = root;
		for (int i = 0; i < parts.length - 1; i++) {
			Object next = at.get(parts[i]);
			if (!(next instanceof Map)) {
				if (value == null) return;
				next = new LinkedHashMap<String, Object>();
				at.put(parts[i], next);
			}
			at = (Map<String, Object>) next;
		}
		if (value == null) at.remove(parts[parts.length - 1]); else at.put(parts[parts.length - 1], copy(value));
	}

	@SuppressWarnings("unchecked")
	protected static Object copy(Object value) {
		if (value instanceof Map) {
			Map<String, Object> c = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) c.put(String.valueOf(e.getKey()), copy(e.getValue()));
			return c;
		}
		if (value instanceof List) return new ArrayList<Object>((List<Object>) value);
		return value;
	}

	public String getString(String path) { Object v = get(path); return v == null ? null : v.toString(); }
	public String getString(String path, String def) { Object v = get(path, def); return v == null ? null : v.toString(); }
	public int getInt(String path) { Object v = get(path); return v instanceof Number ? ((Number) v).intValue() : 0; }
	public int getInt(String path, int def) { Object v = get(path, def); return v instanceof Number ? ((Number) v).intValue() : def; }
	public double getDouble(String path) { Object v = get(path); return v instanceof Number ? ((Number) v).doubleValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public boolean getBoolean(String path, boolean def) { Object v = get(path, def); return v instanceof Boolean ? (Boolean) v : def; }

	public List<String> getStringList(String path) {
		List<String> l = new ArrayList<String>();
		Object v = get(path);
		// Turns every element into text, null and maps too, where Bukkit keeps only strings and
		// primitive wrappers.
		if (v instanceof List) for (Object o : (List<?>) v) l.add(String.valueOf(o));
		return l;
	}
}
