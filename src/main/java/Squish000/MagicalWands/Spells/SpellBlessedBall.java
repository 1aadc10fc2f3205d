/*
 * Throws a snowball and polls its velocity every 400 ms. Once two readings match, it gives living
 * entities within 4 blocks of the snowball random potion effects whose durations scale with size,
 * then stops.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SpellBlessedBall extends Spell {

	private Location target;
	private final double size;
	private Snowball fired;
	private boolean done;
	private Vector oldVec;
	public static int potionID = 18;

	public SpellBlessedBall(World w, Location target, Player sender,
			double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		if (!done) {
			// oldVec is null on the first tick, so the first poll only records the velocity.
			if (fired.getVelocity().equals(oldVec)) {
				Random r = new Random();
				final List<Entity> a = fired.getNearbyEntities(4, 4, 4);
				// The silent filter overload sends no message when nothing is found; it also edits
				// the list in place.
				List<Entity> b = filter(a, false, true);
				for (int i = 0; i < b.size(); i++) {
					if (b.get(i) instanceof LivingEntity) {
						LivingEntity c = (LivingEntity) b.get(i);
						addPotionThings(c, r);
					}
				}
				done = true;
				this.setRunning(false);
			} else
				oldVec = fired.getVelocity();
		}
	}

	private void addPotionThings(LivingEntity b, Random r) {
		// Three independent rolls of nextInt(6): 0 adds nothing, 1 to 5 each pick an effect, and
		// the same type can come up more than once. Durations are in ticks at amplifier 1; for
		// size 4 they are 280 haste, 280 resistance, 200 strength, 100 regeneration and 240 speed.
		for (int i = 0; i < 3; i++) {
			int e = r.nextInt(6);
			if (e == 1)
				b.addPotionEffect(new PotionEffect(
						PotionEffectType.FAST_DIGGING, (int) (size * 70), 1));
			else if (e == 2)
				b.addPotionEffect(new PotionEffect(
						PotionEffectType.DAMAGE_RESISTANCE,
						(int) (size * 70), 1));
			else if (e == 3)
				b.addPotionEffect(new PotionEffect(
						PotionEffectType.INCREASE_DAMAGE, (int) (size * 50), 1));
			else if (e == 4)
				b.addPotionEffect(new PotionEffect(
						PotionEffectType.REGENERATION, (int) (size * 25), 1));
			else if (e == 5)
				b.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
						(int) (size * 60), 1));
		}
	}

	@Override
	public void finish1() {

	}

	@Override
	public void start1() {
		done = false;
		fired = getSender().launchProjectile(Snowball.class);
		this.setRunning(true);
		this.setTicke(400);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK,
						SpellBlessedBall.potionID);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, SpellBlessedBall.potionID);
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
