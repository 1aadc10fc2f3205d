// Stand-in for Factions' Faction: a claimed cuboid, its members, and whether it is a safe zone or peaceful.
package com.massivecraft.factions;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Faction {
	final Location a, b;
	private final Server server;
	private final Set<String> members;
	private final boolean safeZone, peaceful;

	public Faction(Server server, Location a, Location b, Set<String> members, boolean safeZone, boolean peaceful) {
		this.server = server;
		this.a = a;
		this.b = b;
		this.members = members;
		this.safeZone = safeZone;
		this.peaceful = peaceful;
	}

	public boolean isSafeZone() { return safeZone; }
	public boolean isPeaceful() { return peaceful; }

	public Set<Player> getOnlinePlayers() {
		Set<Player> online = new HashSet<Player>();
		for (Player p : server.getOnlinePlayers()) if (members.contains(p.getName())) online.add(p);
		return online;
	}
}
