// Part of the stand-ins of the region plug-ins: whether a place lies in a cuboid.
package com.sk89q.worldguard.bukkit;

import org.bukkit.Location;

public class Area {
	public static boolean inside(Location l, Location a, Location b) {
		return l.getBlockX() >= Math.min(a.getBlockX(), b.getBlockX()) && l.getBlockX() <= Math.max(a.getBlockX(), b.getBlockX())
				&& l.getBlockY() >= Math.min(a.getBlockY(), b.getBlockY()) && l.getBlockY() <= Math.max(a.getBlockY(), b.getBlockY())
				&& l.getBlockZ() >= Math.min(a.getBlockZ(), b.getBlockZ()) && l.getBlockZ() <= Math.max(a.getBlockZ(), b.getBlockZ());
	}
}
