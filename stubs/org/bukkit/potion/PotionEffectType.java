// Stand-in for Bukkit's PotionEffectType.
package org.bukkit.potion;

/**
 * A fixed enum of eleven types, unlike Bukkit's class.
 */
public enum PotionEffectType {
	SPEED, SLOW, FAST_DIGGING, INCREASE_DAMAGE, REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, BLINDNESS,
	CONFUSION, WEAKNESS, POISON
}
