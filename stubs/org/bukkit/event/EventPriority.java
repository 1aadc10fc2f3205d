// Stand-in for Bukkit's EventPriority: handlers run from LOWEST to MONITOR.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
