// Stand-in for Bukkit's Enchantment: the old names, found by getByName.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant holds only a name and registers itself in BY_NAME for getByName; Bukkit's
 * enchantments also have ids, level ranges and item checks, and can be registered beyond these
 * constants.
 */
public class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new HashMap<String, Enchantment>();
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");
	public static final Enchantment PROTECTION_FIRE = new Enchantment("PROTECTION_FIRE");
	public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL");
	public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment("PROTECTION_EXPLOSIONS");
	public static final Enchantment PROTECTION_PROJECTILE = new Enchantment("PROTECTION_PROJECTILE");
	public static final Enchantment OXYGEN = new Enchantment("OXYGEN");
	public static final Enchantment WATER_WORKER = new Enchantment("WATER_WORKER");
	public static final Enchantment THORNS = new Enchantment("THORNS");
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
	public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD");
	public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment("DAMAGE_ARTHROPODS");
	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");
	public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT");
	public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS");
	public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED");
	public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH");
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
	public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS");
	public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE");
	public static final Enchantment ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK");
	public static final Enchantment ARROW_FIRE = new Enchantment("ARROW_FIRE");
	public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
		BY_NAME.put(name, this);
	}

	public String getName() { return name; }
	public static Enchantment getByName(String name) { return BY_NAME.get(name); }

	@Override
	public String toString() { return name; }
}
