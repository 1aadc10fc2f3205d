// Stand-in for Bukkit's BrewingStand state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class BrewingStand extends BlockState {
	private int brewingTime;

	public BrewingStand() { inventory = new Inventory(4, "brewing stand"); }

	public Inventory getInventory() { return inventory; }
	public int getBrewingTime() { return brewingTime; }
	public void setBrewingTime(int t) { brewingTime = t; }
}
