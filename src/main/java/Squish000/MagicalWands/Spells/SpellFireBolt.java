/*
 * Launches a burst of fireballs, one per tick, from a point fixed when the spell is cast. start1
 * works out that point and sets counter to the whole part of size. tick spawns one fireball each
 * time until counter reaches zero, and the following tick stops the spell.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;

public class SpellFireBolt extends Spell {

	private Location target;
	private final double size;
	
	private int counter;
	/**
	 * Two blocks in front of the caster's eyes along their look direction at cast time. It keeps
	 * the caster's yaw and pitch and is not updated when they turn.
	 */
	private Location loc;
	
	public static int potionID = 21;
	
	
	public SpellFireBolt(World w, Location target, Player sender, double size) {
		super(w, sender);
		
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		
		if (counter > 0) {
			counter --;
	
			this.getWorld().spawn(loc, Fireball.class);
			
		} else {
			// The spell stops on the tick after the last fireball: size 3.7 gives 3 fireballs, and
			// the 4th tick stops it.
			this.setRunning(false);
		}
		
	}

	@Override
	public void finish1() {
	}

	@Override
	public void start1() {
		this.setRunning(true);
		this.setTicke(400L);
		
		loc = getSender().getEyeLocation().toVector().add(getSender().getLocation().getDirection().multiply(2)).toLocation(getSender().getWorld(), getSender().getLocation().getYaw(), getSender().getLocation().getPitch());
		// Truncation means a size below 1 spawns no fireballs.
		counter = (int) getSize();
		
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
