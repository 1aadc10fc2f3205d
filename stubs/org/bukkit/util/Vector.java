// Stand-in for Bukkit's Vector: a mutable 3D vector.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Mutable vector whose zero-length normalize leaves it unchanged, where Bukkit yields NaN, and
 * whose hashCode is always 0, unlike Bukkit's component hash.
 */
public class Vector implements Cloneable {
	private double x, y, z;

	public Vector() {}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vector setX(double x) { this.x = x; return this; }
	public Vector setY(double y) { this.y = y; return this; }
	public Vector setZ(double z) { this.z = z; return this; }

	public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
	public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
	public Vector multiply(int m) { return multiply((double) m); }
	public double length() { return Math.sqrt(x * x + y * y + z * z); }

	public Vector normalize() {
		double l = length();
		return l == 0 ? this : multiply(1 / l);
	}

	public Location toLocation(World world) { return new Location(world, x, y, z); }
	public Location toLocation(World world, float yaw, float pitch) { return new Location(world, x, y, z, yaw, pitch); }

	@Override
	public Vector clone() { return new Vector(x, y, z); }

	/** Equal within a small epsilon, as in Bukkit. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Vector)) return false;
		Vector v = (Vector) o;
		return Math.abs(x - v.x) < 1e-6 && Math.abs(y - v.y) < 1e-6 && Math.abs(z - v.z) < 1e-6;
	}

	@Override
	public int hashCode() { return 0; }

	@Override
	public String toString() { return String.format("%.2f,%.2f,%.2f", x, y, z); }
}
