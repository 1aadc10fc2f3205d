/*
 * Rains small slimes over a target area while damaging entities caught near it. start1 places a
 * size-1 slime at the target as a marker and takes the entities within size/4 of it. It sets a
 * drop point 30 blocks above the highest block there and sets counter to size. Each tick lowers
 * counter by one. While counter is above 6, it drops one slime over the area. Once counter falls
 * below size - 10, it damages the caught entities. At zero it removes the marker and stops.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.PlayerListener;

import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;

public class SpellSlimeRain extends Spell {

	// Target Location
	private Location target;
	private final double size;
	private Location sentLocation;
	public static int potionID = 21;
	public LivingEntity entity;
	private double counter;
	private Random random;
	private Slime centerSlime;
	private List<Entity> nearby;

	// Initialize Spell
	public SpellSlimeRain(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	/**
	 * Returns the squared distance truncated to int; from (0,0,0) to (1,1,1) gives 3.
	 */
	public int DistanceSQR(Location from, Location to) {
		double dx = from.getX() - to.getX();
		double dy = from.getY() - to.getY();
		double dz = from.getZ() - to.getZ();
		return (int) (dx * dx + dy * dy + dz * dz);
	}

	@Override
	public void tick() {
		counter--;
		// counter equals size minus the ticks so far, so damage starts on the 11th tick. For size
		// 40 it runs from tick 11 to tick 40.
		if (counter < size - 10) {
			for (int i = 0; i < nearby.size(); i++) {
				if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity) {
					LivingEntity living = (LivingEntity) nearby.get(i);
					living.damage(1 + random.nextInt(3));
				}
			}
		}
		if (counter > 6.0) {
			// size must be at least 4, since nextInt needs a positive bound. For size 40 the
			// offset is nextInt(10) - 5, so -5 to 4 on x and z.
			Slime rainSlime = (Slime)this.getWorld().spawnCreature(sentLocation.clone().add(random.nextInt((int)(size/4)) - (int)(size/8), 0, random.nextInt((int)(size/4)) - (int)(size/8)), EntityType.SLIME);
			rainSlime.setSize(1);
			PlayerListener.addEntityBlockDrop(rainSlime);
		}
		if (counter <= 0.0) {
			centerSlime.remove();
			this.setRunning(false);
		}
	}

	@Override
	public void finish1() {

	}

	@Override
	public void start1() {
		random = new Random();
		sentLocation = target.clone();
		sentLocation = this.getWorld().getHighestBlockAt(sentLocation).getLocation().add(0, 30.0, 0);
		centerSlime = (Slime)this.getWorld().spawnCreature(this.target, EntityType.SLIME);
		centerSlime.setSize(1);
		// The entity list is fixed here, so an entity that arrives later is not damaged.
		nearby = centerSlime.getNearbyEntities(size/4, size/4, size/4);
		nearby = this.filter(nearby, false, true);
		this.setRunning(true);
		this.setTicke(140);
		counter = size;
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5D, 0, 0.5D), Effect.POTION_BREAK, potionID);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5D, 0, 0.5D), Effect.POTION_BREAK, potionID);
	}

	// Setters and Getters
	public Location getTarget() {
		return target;
	}

	public void setTarget(Location target) {
		this.target = target;
	}

	public double getSize() {
		return size;
	}

}
