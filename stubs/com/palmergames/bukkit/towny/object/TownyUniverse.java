// Stand-in for Towny's TownyUniverse: the towns that the host sets up.
package com.palmergames.bukkit.towny.object;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;

import com.sk89q.worldguard.bukkit.Area;

public class TownyUniverse {
	public static final List<Town> towns = new CopyOnWriteArrayList<Town>();

	/** The town's block at that place, or null outside every town. */
	public static TownBlock getTownBlock(Location l) {
		for (Town t : towns) if (Area.inside(l, t.a, t.b)) return new TownBlock(t);
		return null;
	}
}
