// Stand-in for Bukkit's Jukebox state.
package org.bukkit.block;

import org.bukkit.Material;

public class Jukebox extends BlockState {
	private Material playing = Material.AIR;

	public Material getPlaying() { return playing; }
	public void setPlaying(Material record) { playing = record; }
}
