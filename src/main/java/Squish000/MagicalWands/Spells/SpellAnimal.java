/*
 * Spawns a batch of random animals two blocks above the target in one step and plays the cast
 * effect; no tick phase follows.
 */
package Squish000.MagicalWands.Spells;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class SpellAnimal extends Spell {

	private Location target;
	private final double size;

	public static int potionID = 21;

	public SpellAnimal(World w, Location target, Player sender, double size) {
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
		// Leaving running false makes run skip the tick loop and queue the empty finish1 right
		// away.
		this.setRunning(false);
		// The double bound spawns ceil(size) animals, so size 3.5 gives four.
		for (int i = 0; i < size; i++) {
			// clone keeps the stored target from being shifted on each pass.
			spawnRandomAnimal(getTarget().clone().add(0, 2, 0));
		}

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK,
						SpellAnimal.potionID);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, SpellAnimal.potionID);
	}

	private void spawnRandomAnimal(Location loc) {
		// nextInt(8) yields 0 to 7, so each of the eight types has a one-in-eight chance; 7 falls
		// to the sheep branch.
		Random r = new Random();
		int i = r.nextInt(8);
		if (i == 0)
			getWorld().spawnCreature(loc, EntityType.CHICKEN);
		else if (i == 1)
			getWorld().spawnCreature(loc, EntityType.COW);
		else if (i == 2)
			getWorld().spawnCreature(loc, EntityType.MUSHROOM_COW);
		else if (i == 3)
			getWorld().spawnCreature(loc, EntityType.SQUID);
		else if (i == 4)
			getWorld().spawnCreature(loc, EntityType.PIG);
		else if (i == 5)
			getWorld().spawnCreature(loc, EntityType.OCELOT);
		else if (i == 6)
			getWorld().spawnCreature(loc, EntityType.WOLF);
		else
			getWorld().spawnCreature(loc, EntityType.SHEEP);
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
