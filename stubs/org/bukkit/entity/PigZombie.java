// Stand-in for Bukkit's PigZombie.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A concrete class here, where Bukkit's PigZombie is an interface.
 */
public class PigZombie extends Creature {
	public PigZombie(World world, Location location) { super(world, location); }
}
