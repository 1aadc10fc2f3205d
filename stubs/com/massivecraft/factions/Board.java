// Stand-in for Factions' Board: which faction claims a place.
package com.massivecraft.factions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sk89q.worldguard.bukkit.Area;

public class Board {
	public static final List<Faction> factions = new CopyOnWriteArrayList<Faction>();

	/** The faction that claims the place, or null where none does. */
	public static Faction getFactionAt(FLocation l) {
		for (Faction f : factions) if (Area.inside(l.location, f.a, f.b)) return f;
		return null;
	}
}
