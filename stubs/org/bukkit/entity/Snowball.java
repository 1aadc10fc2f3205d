// Stand-in for Bukkit's Snowball, a projectile of the stand-in host.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Snowball extends Projectile {
	public Snowball(World world, Location location) { super(world, location); }
}
