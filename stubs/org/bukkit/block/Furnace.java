// Stand-in for Bukkit's Furnace state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Furnace extends BlockState {
	private short burnTime, cookTime;

	public Furnace() { inventory = new Inventory(3, "furnace"); }

	public Inventory getInventory() { return inventory; }
	public short getBurnTime() { return burnTime; }
	public void setBurnTime(short t) { burnTime = t; }
	public short getCookTime() { return cookTime; }
	public void setCookTime(short t) { cookTime = t; }
}
