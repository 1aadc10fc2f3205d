// Stand-in for Bukkit's Creature: a mob that can be set on a target.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public class Creature extends LivingEntity {
	private LivingEntity target;

	public Creature(World world, Location location) { super(world, location); }

	public void setTarget(LivingEntity target) {
		this.target = target;
		Server.print("[world] " + this + " targets " + target);
	}
}
