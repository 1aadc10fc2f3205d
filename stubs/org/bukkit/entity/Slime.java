// Stand-in for Bukkit's Slime.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Unlike Bukkit's Slime interface, this class has no getSize.
 */
public class Slime extends LivingEntity {
	private int size = 1;

	public Slime(World world, Location location) { super(world, location); }

	public void setSize(int size) { this.size = size; }
}
