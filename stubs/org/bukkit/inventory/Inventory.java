// Stand-in for Bukkit's Inventory: a fixed row of slots whose getContents() hands back the live stacks.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Server;

public class Inventory {
	protected final ItemStack[] slots;
	private final String owner;

	public Inventory(int size, String owner) {
		slots = new ItemStack[size];
		this.owner = owner;
	}

	public ItemStack[] getContents() { return slots.clone(); }

	public void setContents(ItemStack[] items) {
		for (int i = 0; i < slots.length; i++) slots[i] = items != null && i < items.length ? items[i] : null;
	}

	public ItemStack getItem(int i) { return slots[i]; }

	public void setItem(int i, ItemStack item) {
		slots[i] = item;
		Server.print("[inventory] " + owner + " slot " + i + " = " + item);
	}

	public void clear(int i) { setItem(i, null); }

	/** Puts a copy of each stack in the first empty slot; what does not fit is handed back. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int free = -1;
			for (int j = 0; j < slots.length && free < 0; j++) if (slots[j] == null) free = j;
			if (free < 0) left.put(i, items[i]); else setItem(free, items[i].clone());
		}
		return left;
	}
}
