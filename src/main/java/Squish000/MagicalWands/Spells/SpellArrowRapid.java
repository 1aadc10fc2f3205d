/*
 * Fires arrows from the sender one at a time, 300 ms apart, for a count set by size.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;

public class SpellArrowRapid extends Spell {

	private Location target;
	private final double size;
	private int counter;

	public static int potionID = 18;

	public SpellArrowRapid(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	
	
	@Override
	public void tick() {
		if (counter > 0) {
			counter--;

			getSender().launchProjectile(Arrow.class);
		} else
			this.setRunning(false);
	}

	@Override
	public void finish1() {

	}

	@Override
	public void start1() {
		// One arrow fires now, plus one per tick while counter is above zero. Size 5 gives counter
		// 4 and five arrows in all, and size 5.5 truncates to the same. The tick that finds
		// counter at 0 stops the spell.
		counter = (int) (size - 1);
		this.setTicke(300);
		getSender().launchProjectile(Arrow.class);
		this.setRunning(true);
		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK,
						SpellArrowRapid.potionID);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, SpellArrowRapid.potionID);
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
