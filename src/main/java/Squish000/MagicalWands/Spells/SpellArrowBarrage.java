/*
 * Fires a burst of arrows from the sender all at once, with no tick phase.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;

public class SpellArrowBarrage extends Spell {

	private Location target;
	private final double size;

	/**
	 * Data value for the POTION_BREAK effect that is played twice at the sender's eyes.
	 */
	public static int potionID = 18;

	public SpellArrowBarrage(World w, Location target, Player sender,
			double size) {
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

		// size is a double, so ceil(size) arrows are launched; size 4.2 gives five.
		for (int i = 0; i < size; i++)
			getSender().launchProjectile(Arrow.class);
		// With running false, run goes straight to finish1 without queueing ticks.
		this.setRunning(false);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK,
						SpellArrowBarrage.potionID);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, SpellArrowBarrage.potionID);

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
