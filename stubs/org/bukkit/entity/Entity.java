// Stand-in for Bukkit's Entity: one thing in a world with its own location, velocity and state.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * A concrete class here, where Bukkit's Entity is an interface; setters log through Server.print,
 * and tick() moves the entity and makes it fall, which Bukkit leaves to the server.
 */
public class Entity {
	private final UUID uuid = UUID.randomUUID();
	protected World world;
	protected Location location;
	protected Vector velocity = new Vector();
	private EntityType type;
	private int fireTicks;
	private float fallDistance;
	protected boolean dead;

	public Entity(World world, Location location) {
		this.world = world;
		this.location = location.clone();
	}

	public void setType(EntityType type) { this.type = type; }
	public EntityType getType() { return type; }
	public UUID getUniqueId() { return uuid; }
	public World getWorld() { return world; }
	public Server getServer() { return world.getServer(); }
	public Location getLocation() { return location.clone(); }
	public Vector getVelocity() { return velocity.clone(); }
	public int getFireTicks() { return fireTicks; }
	public float getFallDistance() { return fallDistance; }
	public boolean isDead() { return dead; }

	public void setVelocity(Vector v) {
		velocity = v.clone();
		Server.print("[world] " + this + " velocity " + v);
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
		Server.print("[world] " + this + " fire ticks " + ticks);
	}

	public void setFallDistance(float distance) { fallDistance = distance; }

	/**
	 * Always succeeds and fires no event, whereas Bukkit can refuse a teleport for some entities,
	 * such as dead ones, and then returns false.
	 */
	public boolean teleport(Location to) {
		location = to.clone();
		world = to.getWorld();
		Server.print("[world] " + this + " teleported to " + to + " yaw " + to.getYaw() + " pitch " + to.getPitch());
		return true;
	}

	public void remove() {
		if (dead) return;
		dead = true;
		world.removeEntity(this);
		Server.print("[world] " + this + " removed");
	}

	/**
	 * Compares centre points only, where Bukkit tests bounding boxes grown by the given distances.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : world.getEntities()) {
			Location l = e.location;
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) near.add(e);
		}
		return near;
	}

	/** One tick of the host's physics: everything moves by its velocity and falls until it rests on a block. */
	public void tick() {
		boolean projectile = this instanceof Projectile;
		if (!projectile && velocity.length() == 0 && world.getBlockAt(location.clone().add(0, -0.01, 0)).getTypeId() == 0) velocity.setY(-0.08);
		if (velocity.length() == 0) return;
		int steps = (int) Math.ceil(velocity.length() / 0.25);
		for (int i = 0; i < steps; i++) {
			Location next = location.clone().add(velocity.clone().multiply(1.0 / steps));
			if (world.getBlockAt(next).getTypeId() != 0) {
				Location below = location.clone();
				below.setY(next.getY());
				if (!projectile && world.getBlockAt(below).getTypeId() != 0) location.setY(Math.floor(next.getY()) + 1);
				velocity = new Vector();
				land();
				return;
			}
			location = next;
		}
		velocity.setY(velocity.getY() - (projectile ? 0.03 : 0.08));
	}

	/** Comes to rest on the block below. */
	protected void land() {
		Server.print("[world] " + this + " came to rest at " + location);
	}

	@Override
	public String toString() {
		return (type == null ? getClass().getSimpleName().toUpperCase() : type.name()) + "#" + uuid.toString().substring(0, 4);
	}
}
