// Stand-in for Factions' FLocation: the place a claim is looked up by.
package com.massivecraft.factions;

import org.bukkit.Location;

public class FLocation {
	final Location location;

	public FLocation(Location location) { this.location = location; }
}
