// Stand-in for Bukkit's TNTPrimed: goes off when its fuse has counted down.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class TNTPrimed extends Entity {
	private int fuse = 80;
	private float yield = 4;

	public TNTPrimed(World world, Location location) { super(world, location); }

	public void setFuseTicks(int ticks) { fuse = ticks; }
	public void setYield(float yield) { this.yield = yield; }

	@Override
	public void tick() {
		if (fuse-- > 0) return;
		remove();
		world.explode(this, location, yield);
	}
}
