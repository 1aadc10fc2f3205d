// Stand-in for Bukkit's Projectile: flies along its velocity until it meets a block.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Projectile extends Entity {
	private LivingEntity shooter;

	public Projectile(World world, Location location) {
		super(world, location);
		velocity = location.getDirection();
	}

	public void setShooter(LivingEntity shooter) { this.shooter = shooter; }
}
