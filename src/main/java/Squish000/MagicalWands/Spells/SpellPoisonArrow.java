/*
 * Fires an arrow from the caster and poisons living entities near where it comes to rest. start1
 * launches the arrow and keeps the spell running. Each tick compares the arrow's velocity with the
 * previous tick's. Once the two match, the arrow is treated as stopped, poison is applied within 2
 * blocks of it, and done blocks any further effect.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SpellPoisonArrow extends Spell {

	// Target Location
	private Location target;
	private final double size;
	private Arrow fired;
	private boolean done;
	private Vector oldVec;
	public static int potionID = 18;

	// Initialize Spell
	public SpellPoisonArrow(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		if (!done) {
			// On the first tick oldVec is null, so equals is false and the velocity is only
			// stored.
			if (fired.getVelocity().equals(oldVec)) {
				// Check Arrow
				List<Entity> nearby = fired.getNearbyEntities(2, 2, 2);
				nearby = this.filter(nearby, false, true);
				for (int i = 0; i < nearby.size(); i++) {
					if (nearby.get(i) instanceof LivingEntity) {
						LivingEntity living = (LivingEntity) nearby.get(i);
						// Duration is size * 100 ticks, so size 1.5 gives 150 ticks. Amplifier 1
						// is the second poison level.
						living.addPotionEffect(new PotionEffect(PotionEffectType.POISON, (int) (this.size * 100), 1));
					}
				}
				done = true;
				this.setRunning(false);
			}
			else {
				oldVec = fired.getVelocity();
			}
		}
	}

	@Override
	public void finish1() {

	}

	@Override
	public void start1() {
		done = false;
		fired = this.getSender().launchProjectile(Arrow.class);
		this.setRunning(true);
		this.setTicke(400);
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
