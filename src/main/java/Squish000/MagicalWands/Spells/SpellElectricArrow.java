/*
 * Fires one arrow from the caster and, once the arrow stops moving, strikes lightning at each
 * living entity filtered from a 2-block box around it. start1 launches the arrow and marks the
 * spell running. tick compares the arrow's velocity with the value saved on the previous tick, and
 * the done flag makes the strike happen only once.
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
import org.bukkit.util.Vector;

public class SpellElectricArrow extends Spell {

	private Location target;
	private final double size;
	
	private Arrow fired;
	private boolean done;
	/**
	 * Holds the previous tick's velocity and is null before the first tick, so the first
	 * comparison only records a value.
	 */
	private Vector oldVec;
	
	/**
	 * Data value for the POTION_BREAK effect played on cast; it is static, so it is shared by all
	 * instances.
	 */
	public static int potionID = 18;
	
	
	public SpellElectricArrow(World w, Location target, Player sender, double size) {
		super(w, sender);
		
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		if (!done) {
			// The arrow counts as landed when its velocity is the same on two ticks in a row.
			if (fired.getVelocity().equals(oldVec)) {
				List<Entity> nearby = fired.getNearbyEntities(2.0, 2.0, 2.0);
				nearby = filter(nearby, false, true);
				for (int i = 0; i < nearby.size(); i ++) {
					if (nearby.get(i) instanceof LivingEntity) {
						// The strike lands at each entity's position, not at the arrow's.
						this.getSender().getWorld().strikeLightning(nearby.get(i).getLocation());
					}
				}
				// done keeps later ticks from striking again.
				done = true;
				this.setRunning(false);
				return;
			} else {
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
		this.setTicke(400L);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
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
