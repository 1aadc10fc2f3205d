// Stand-in for Bukkit's Dispenser state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Dispenser extends BlockState {
	public Dispenser() { inventory = new Inventory(9, "dispenser"); }

	public Inventory getInventory() { return inventory; }
}
