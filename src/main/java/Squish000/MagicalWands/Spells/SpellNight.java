/*
 * Sets the world clock to 14000, which SpellMoonBlade's check (time % 24000 <= 12000) treats as
 * night, then ends the spell within start1.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SpellNight extends Spell {

	private Location		target;
	private final double	size;
	public static int		potionID	= 0x15;

	public SpellNight(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {

	}

	@Override
	public void finish1() {
	}

	@Override
	public void start1() {
		// setTime sets the time directly, so repeated casts land on the same moment instead of
		// advancing the clock.
		getWorld().setTime(14000L);
		this.setRunning(false);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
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
