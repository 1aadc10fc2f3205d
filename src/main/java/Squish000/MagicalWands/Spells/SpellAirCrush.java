/*
 * Launches the sender upward, counts ticks once their vertical speed settles, then damages and
 * lifts living entities around them.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SpellAirCrush extends Spell {

	private Location target;
	private final double size;
	private int done;

	public static int potionID = 18;

	public SpellAirCrush(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		// Ticks are skipped, not counted, while the sender rises or falls faster than 0.1.
		if (getSender().getVelocity().getY() > 0.1
				|| getSender().getVelocity().getY() < -0.1)
			return;
		// For size 10 the threshold is 1: the first still tick raises done to 1, and the second
		// stops the spell.
		if (done >= (size / 5)-1) {
			setRunning(false);
			getSender().getWorld().createExplosion(
					getSender().getLocation(), 0);
			getSender().setFallDistance(0);
		}
		done++;

	}

	@Override
	public void finish1() {

		List<Entity> b = getSender().getNearbyEntities(size, size,
				size);
		b = filter(b, false, true);
		for (int i = 0; i < b.size(); i++) {

			if (b.get(i) != getSender()
					&& b.get(i) instanceof LivingEntity) {
				LivingEntity a = (LivingEntity) b.get(i);
				// Damage is size*1.8 truncated (18 for size 10), followed by an upward push of
				// size/10.
				a
						.damage((int) (size*1.8));
				a.setVelocity(a.getVelocity().add(
						new Vector(0.0, size / 10, 0.0)));

			}
		}
		getSender().setFallDistance(0);
	}

	@Override
	public void start1() {
		done = 0;
		// A large negative fall distance keeps the launch and landing from building up fall
		// distance.
		getSender().setFallDistance(-100000.0F);
		this.setRunning(true);

		this.setTicke(400);
		// Launch speed is 1+size/6, so size 6 gives 2.
		getSender().setVelocity(new Vector(0, 1, 0).multiply(1+size/6));
		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK,
						SpellAirCrush.potionID);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, SpellAirCrush.potionID);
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
