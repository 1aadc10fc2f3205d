// Stand-in for Bukkit's MaterialData: a type id with its data value.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	private final int type;
	private final byte data;

	public MaterialData(int type, byte data) {
		this.type = type;
		this.data = data;
	}

	public byte getData() { return data; }

	@Override
	public String toString() {
		Material m = Material.getMaterial(type);
		return (m == null ? String.valueOf(type) : m.name()) + "(" + data + ")";
	}
}
