/*
 * Drops repeated volleys of arrows around the target every 1.5 seconds; each volley matches a
 * single arrow rain.
 */
package Squish000.MagicalWands.Spells;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SpellArrowShower extends Spell {

	private Location target;
	private final double size;
	private double counter;

	public static int potionID = 18;

	public SpellArrowShower(World w, Location target, Player sender,
			double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		if (counter > 0) {
			counter--;
			Random r = new Random();
			// Each volley has ceil(size) arrows at random offsets of -3 to 2 on x and z, starting
			// 10 to 19 blocks above the target.
			for (int i = 0; i < size; i++) {
				this.getWorld()
						.spawnArrow(
								getTarget().clone().add(r.nextInt(6) - 3,
										r.nextInt(10) + 10,
										r.nextInt(6) - 3),
								new Vector(0.0, -1.5, 0.0), 0.6f, 12.0f)
						.setShooter(getSender());
			}

		} else

			this.setRunning(false);
	}

	@Override
	public void finish1() {

	}

	@Override
	public void start1() {
		// counter stays a double, so the number of volleys is ceil(size/3). Size 7 gives 2.33,
		// with volleys at 2.33, 1.33 and 0.33, and then -0.67 stops it.
		counter = size / 3;
		this.setRunning(true);
		this.setTicke(1500);
		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK,
						SpellArrowShower.potionID);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, SpellArrowShower.potionID);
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
