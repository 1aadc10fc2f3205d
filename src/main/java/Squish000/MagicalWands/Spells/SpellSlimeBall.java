/*
 * Throws a snowball from the caster and spawns slimes where it stops. start1 launches the snowball
 * and keeps the spell running. Each tick compares the snowball's velocity with the last tick's. On
 * the first tick the two are equal, it spawns the slimes at the snowball's position and ends the
 * spell.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.util.Vector;

public class SpellSlimeBall extends Spell {

	// Target Location
	private Location target;
	private final double size;
	private Snowball fired;
	private boolean done;
	private Vector oldVec;
	public static int potionID = 18;

	// Initialize Spell
	public SpellSlimeBall(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		if (!done) {
			// On the first tick oldVec is null, so the comparison fails and the velocity is only
			// stored. done prevents a second spawn.
			if (fired.getVelocity().equals(oldVec)) {
				// The loop bound is the double size, so size 2.5 spawns three slimes.
				for (int i = 0; i < size; i++) { 
					this.getWorld().spawnCreature(fired.getLocation(), EntityType.SLIME);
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
		fired = this.getSender().launchProjectile(Snowball.class);
		this.setRunning(true);
		fired.setFallDistance(1);
		this.setTicke(300);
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
