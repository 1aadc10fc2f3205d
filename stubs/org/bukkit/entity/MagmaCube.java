// Stand-in for Bukkit's MagmaCube.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A concrete class here, where Bukkit's MagmaCube is an interface.
 */
public class MagmaCube extends Slime {
	public MagmaCube(World world, Location location) { super(world, location); }
}
