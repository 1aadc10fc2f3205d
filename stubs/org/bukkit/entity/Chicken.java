// Stand-in for Bukkit's Chicken.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A concrete class here, where Bukkit's Chicken is an interface.
 */
public class Chicken extends LivingEntity {
	public Chicken(World world, Location location) { super(world, location); }
}
