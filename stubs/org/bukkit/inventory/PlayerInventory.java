// Stand-in for Bukkit's PlayerInventory: 36 slots, four armour slots and the held slot.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];
	private int held;

	public PlayerInventory(String owner) { super(36, owner); }

	public ItemStack[] getArmorContents() { return armor.clone(); }
	public void setArmorContents(ItemStack[] items) { armor = items.clone(); }
	public int getHeldItemSlot() { return held; }
	public void setHeldItemSlot(int slot) { held = slot; }

	/** An empty hand holds a stack of air, as in Bukkit. */
	public ItemStack getItemInHand() { return slots[held] == null ? new ItemStack(0, 0) : slots[held]; }
	public void setItemInHand(ItemStack item) { setItem(held, item); }
}
