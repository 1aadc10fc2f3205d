// Stand-in for Towny's TownBlock: a place that belongs to a town.
package com.palmergames.bukkit.towny.object;

public class TownBlock {
	private final Town town;

	public TownBlock(Town town) { this.town = town; }

	public Town getTown() { return town; }
}
