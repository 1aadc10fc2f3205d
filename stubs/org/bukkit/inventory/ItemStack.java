// Stand-in for Bukkit's ItemStack: int id, amount, durability and enchantments; equal stacks hash alike.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
	private int type;
	private int amount;
	private volatile short durability;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(int type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(int type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(Material type, int amount) { this(type.getId(), amount); }

	public int getTypeId() { return type; }
	public Material getType() { return Material.getMaterial(type); }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public void setDurability(short durability) { this.durability = durability; }
	/**
	 * Builds a plain MaterialData from the low byte of the durability, where Bukkit gives the data
	 * subclass of the item's material.
	 */
	public MaterialData getData() { return new MaterialData(type, (byte) durability); }
	public boolean containsEnchantment(Enchantment e) { return enchantments.containsKey(e); }
	public int getEnchantmentLevel(Enchantment e) { Integer l = enchantments.get(e); return l == null ? 0 : l; }
	public void addUnsafeEnchantment(Enchantment e, int level) { enchantments.put(e, level); }

	@Override
	public ItemStack clone() {
		ItemStack c = new ItemStack(type, amount, durability);
		c.enchantments.putAll(enchantments);
		return c;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) return false;
		ItemStack s = (ItemStack) o;
		return type == s.type && amount == s.amount && durability == s.durability && enchantments.equals(s.enchantments);
	}

	@Override
	public int hashCode() {
		return ((type * 31 + amount) * 31 + durability) * 31 + enchantments.hashCode();
	}

	@Override
	public String toString() {
		// The text differs from Bukkit's ItemStack{...} form: amount, then the material name or
		// the id, then the durability when it is not zero.
		Material m = getType();
		return amount + "x" + (m == null ? String.valueOf(type) : m.name()) + (durability != 0 ? ":" + durability : "")
				+ (enchantments.isEmpty() ? "" : enchantments.toString());
	}
}
