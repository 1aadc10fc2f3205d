// Stand-in for Bukkit's ExperienceOrb.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class ExperienceOrb extends Entity {
	private int experience;

	public ExperienceOrb(World world, Location location) { super(world, location); }

	/**
	 * The amount is only stored; unlike Bukkit, there is no getExperience to read it back.
	 */
	public void setExperience(int experience) { this.experience = experience; }
}
