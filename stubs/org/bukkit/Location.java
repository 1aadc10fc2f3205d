// Stand-in for Bukkit's Location: a point with yaw and pitch in a world of the stand-in host.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public void setPitch(float pitch) { this.pitch = pitch; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Block getBlock() { return world.getBlockAt(this); }

	public Location add(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
		return this;
	}

	public Location add(Vector v) {
		return add(v.getX(), v.getY(), v.getZ());
	}

	/** The unit vector that yaw and pitch point along, as in the game. */
	public Vector getDirection() {
		double rotX = Math.toRadians(yaw), rotY = Math.toRadians(pitch);
		double xz = Math.cos(rotY);
		return new Vector(-xz * Math.sin(rotX), -Math.sin(rotY), xz * Math.cos(rotX));
	}

	public double distance(Location o) { return Math.sqrt(distanceSquared(o)); }

	/**
	 * Ignores the world, where Bukkit throws IllegalArgumentException for null or a location in
	 * another world.
	 */
	public double distanceSquared(Location o) {
		double dx = x - o.x, dy = y - o.y, dz = z - o.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public Vector toVector() { return new Vector(x, y, z); }

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) return false;
		Location l = (Location) o;
		return world == l.world && x == l.x && y == l.y && z == l.z && yaw == l.yaw && pitch == l.pitch;
	}

	@Override
	public int hashCode() {
		// Mixes in x, y and z only; Bukkit's also uses the world, yaw and pitch.
		return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
	}

	@Override
	public String toString() {
		// Only "x y z" to one decimal, unlike Bukkit's Location{world=...} form.
		return String.format("%.1f %.1f %.1f", x, y, z);
	}
}
