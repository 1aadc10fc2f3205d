/*
 * Holds a needed count beside a single-item ItemStack of the given id and data; the count lives in
 * quantity, not in the stack.
 */
package Squish000.MagicalWands;

import org.bukkit.inventory.ItemStack;

public class Material
{
	private int quantity;
	private ItemStack itemstack;

	public Material(int id, int amount)
	{
		this(id, amount, 0);
	}

	public Material(int id, int amount, int data)
	{
		this.quantity = amount;
		this.itemstack = new ItemStack(id, 1, (short) data);
	}

	public int getQuantity()
	{
		return quantity;
	}

	public ItemStack getItemstack()
	{
		return itemstack;
	}
}
