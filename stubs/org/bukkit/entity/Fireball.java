// Stand-in for Bukkit's Fireball: a projectile that explodes where it lands.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Fireball extends Projectile {
	public Fireball(World world, Location location) { super(world, location); }

	@Override
	protected void land() {
		super.land();
		world.explode(this, location, 1);
		remove();
	}
}
