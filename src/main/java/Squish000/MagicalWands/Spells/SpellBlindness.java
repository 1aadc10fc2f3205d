/*
 * Blinds living entities within size blocks of the target, excluding the sender, in one step with
 * no tick phase.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpellBlindness extends Spell {

	private Location target;
	private final double size;

	public static int potionID = 21;

	public SpellBlindness(World w, Location target, Player sender, double size) {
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
		// A squid is spawned at the target and its health set to 0; its getNearbyEntities supplies
		// the search box around the target.
		LivingEntity a = getWorld().spawnCreature(target, EntityType.SQUID);
		a.setHealth(0);
		List<Entity> b = a.getNearbyEntities(size, size, size);
		// This filter overload messages the sender when the list comes back empty.
		b = filter(b, false);
		for (int i = 0; i < b.size(); i++) {

			if (b.get(i) != getSender()
					&& (b.get(i) instanceof LivingEntity)) {
				LivingEntity a2 = (LivingEntity) b.get(i);
				// Blindness lasts size*10 ticks at amplifier 1, so size 5 gives 50 ticks.
				a2
						.addPotionEffect(new PotionEffect(
								PotionEffectType.BLINDNESS, (int) (size * 10),
								1));
			}
		}
		this.setRunning(false);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK,
						SpellBlindness.potionID);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, SpellBlindness.potionID);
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
