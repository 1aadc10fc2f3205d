// Stand-in for the WorldGuard plug-in: cuboid regions with members; building inside a region is
// for its members alone.
package com.sk89q.worldguard.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final List<Object[]> regions = new ArrayList<Object[]>();

	/** A region from one corner to the other, with the names of its members. */
	public void addRegion(Location a, Location b, Set<String> members) { regions.add(new Object[] { a, b, members }); }

	@SuppressWarnings("unchecked")
	public boolean canBuild(Player player, Location l) {
		for (Object[] r : regions) if (Area.inside(l, (Location) r[0], (Location) r[1]) && !((Set<String>) r[2]).contains(player.getName())) return false;
		return true;
	}
}
