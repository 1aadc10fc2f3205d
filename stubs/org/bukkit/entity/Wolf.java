// Stand-in for Bukkit's Wolf: a creature that can be tamed by a player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public class Wolf extends Creature {
	private Player owner;

	public Wolf(World world, Location location) { super(world, location); }

	public void setOwner(Player owner) {
		this.owner = owner;
		Server.print("[world] " + this + " tamed by " + owner);
	}
}
