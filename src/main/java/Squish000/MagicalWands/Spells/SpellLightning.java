/*
 * Strikes lightning around the target over several ticks. start1 sets a counter from size and
 * keeps the spell running. Each tick strikes once and decrements the counter; once it is zero, the
 * next tick stops the spell.
 */
package Squish000.MagicalWands.Spells;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SpellLightning extends Spell {

	private Location		target;
	private final double	size;
	private Random			r;
	private int				counter;
	public static int		potionID	= 0x13;

	public SpellLightning(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
		r = new Random();
	}

	@Override
	public void tick() {
		if (counter > 0) {
			// nextInt(8) - 4 gives offsets from -4 to 3 on X and Z. Size 3 yields three strikes,
			// and the fourth tick ends the spell.
			getWorld().strikeLightning(new Location(getWorld(), target.getX() + r.nextInt(8) - 4, target.getY(), target.getZ() + r.nextInt(8) - 4));
			counter--;
		} else {
			this.setRunning(false);
		}
	}

	@Override
	public void finish1() {

	}

	@Override
	public void start1() {
		counter = (int) getSize();
		this.setRunning(true);
		this.setTicke(80);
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
