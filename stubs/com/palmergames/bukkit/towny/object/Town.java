// Stand-in for Towny's Town: a cuboid with its residents and whether pvp is on.
package com.palmergames.bukkit.towny.object;

import java.util.Set;

import org.bukkit.Location;

public class Town {
	final Location a, b;
	private final Set<String> residents;
	private final boolean pvp;

	public Town(Location a, Location b, Set<String> residents, boolean pvp) {
		this.a = a;
		this.b = b;
		this.residents = residents;
		this.pvp = pvp;
	}

	public boolean hasResident(String name) { return residents.contains(name); }
	public boolean isPVP() { return pvp; }
}
