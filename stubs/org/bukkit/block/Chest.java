// Stand-in for Bukkit's Chest state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	public Chest() { inventory = new Inventory(27, "chest"); }

	public Inventory getBlockInventory() { return inventory; }
	/**
	 * Never a double chest's inventory, unlike Bukkit.
	 */
	public Inventory getInventory() { return inventory; }
}
