/*
 * Sets fire to entities near the target, other than the caster, in a single call to start1. A
 * squid spawned at target and given zero health centers a box reaching size blocks each way. Each
 * entity in the filtered result then burns for 350 ticks, and the spell ends and plays the break
 * effect at the sender.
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

public class SpellCombust extends Spell {

	private Location target; /** The location of the potion. */
	private final double size; /** The size of the potion effect. */
	public static int potionID = 21; /** Determines the effect. */

	/**
	 * The Constructor. Sets the information once.
	 */

	public SpellCombust(World w, Location target, Player sender, double size) {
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

		LivingEntity entity = getWorld().spawnCreature(
				target, EntityType.SQUID);
		entity.setHealth(0);

		List<Entity> nearby = entity
				.getNearbyEntities(size, size, size);
		nearby = filter(nearby, false);

		for (int i = 0; i < nearby.size(); i++) {
			// Only the caster is excluded here, so non-living entities in the list get fire ticks
			// too.
			if (nearby.get(i) != getSender()) {
				nearby.get(i).setFireTicks(350);
			}
		}
		setRunning(false);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, potionID);
		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, potionID);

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
