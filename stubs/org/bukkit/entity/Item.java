// Stand-in for Bukkit's Item: a dropped stack lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private ItemStack stack;

	public Item(World world, Location location) { super(world, location); }

	public ItemStack getItemStack() { return stack; }
	public void setItemStack(ItemStack stack) { this.stack = stack; }
}
