// Stand-in for Bukkit's Squid.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A concrete class here, where Bukkit's Squid is an interface.
 */
public class Squid extends LivingEntity {
	public Squid(World world, Location location) { super(world, location); }
}
