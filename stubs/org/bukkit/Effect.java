// Stand-in for Bukkit's Effect: the visual effects that the plug-in plays.
package org.bukkit;

public enum Effect {
	POTION_BREAK, MOBSPAWNER_FLAMES
}
