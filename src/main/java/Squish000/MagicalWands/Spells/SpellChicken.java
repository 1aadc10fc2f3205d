/*
 * Runs a timed spell that damages creatures found near the target and drops chickens around it,
 * then clears those chickens away. start1 snapshots entities within 4 blocks of target, sets
 * counter to size and marks the spell running. Each tick lowers counter; while it is still
 * positive, the tick hits the snapshot entities and spawns one chicken. tick uses random, nearby
 * and chick, which only start1 creates, so start1 must run first.
 */
package Squish000.MagicalWands.Spells;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpellChicken extends Spell {
	/** The location of the potion. */
	private Location target;
	/** The size of the potion effect. */
	private final double size;
	/** Determines the effect. */
	public static int potionID = 21;
	public LivingEntity entity;
	private double counter;
	private Random random;
	private Chicken center;
	private List<Entity> nearby;
	private List<Chicken> chick;

	/**
	 * The Constructor. Sets the information once.
	 */
	public SpellChicken(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	public void tick() {
		// With size 5, counter goes 4, 3, 2, 1, 0: four damage rounds and four chickens, then
		// cleanup on the fifth tick.
		counter -= 1.0D;
		if (counter > 0.0D) {
			for (int i = 0; i < nearby.size(); i++) {
				if ((nearby.get(i) != getSender())
						&& ((nearby.get(i) instanceof LivingEntity))
						&& (!(nearby.get(i) instanceof Chicken))) {
					LivingEntity living = (LivingEntity) nearby.get(i);
					living.damage(this.random.nextInt(4));
				}
			}
			// target is cloned so the offsets leave it unchanged; x and z vary from -3 to 2, and y
			// is 3 above.
			Chicken chicken = (Chicken) getWorld().spawnCreature(
					target
							.clone()
							.add(this.random.nextInt(6) - 3, 3.0D,
									this.random.nextInt(6) - 3),
					EntityType.CHICKEN);
			this.chick.add(chicken);
		} else {
			for (int i = 0; i < this.chick.size(); i++)
				this.chick.get(i).remove();
			setRunning(false);
		}
	}

	public void finish1() {
	}

	public void start1() {
		this.random = new Random();
		this.center = ((Chicken) getWorld().spawnCreature(target,
				EntityType.CHICKEN));
		this.nearby = this.center.getNearbyEntities(4.0D, 4.0D, 4.0D);
		this.nearby = filter(this.nearby, false, true);
		this.center.remove();
		this.chick = new ArrayList<Chicken>();
		setRunning(true);

		setTicke(100L);

		this.counter = size;
		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(0.5D, 0.0D, 0.5D),
						Effect.POTION_BREAK, potionID);
		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(0.5D, 0.0D, 0.5D),
						Effect.POTION_BREAK, potionID);
	}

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
