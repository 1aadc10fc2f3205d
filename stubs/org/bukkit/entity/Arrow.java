// Stand-in for Bukkit's Arrow, a projectile of the stand-in host.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Arrow extends Projectile {
	public Arrow(World world, Location location) { super(world, location); }
}
