/*
 * Knocks living entities near a target point in the direction the caster faces. start1 spawns a
 * cow and removes it at once, then uses its spot as the centre of a 4-block search. It sets the
 * velocity of every living entity found other than the caster.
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

public class SpellPush extends Spell {

	// Target Location
	private Location target;
	private final double size;
	public static int potionID = 21;

	// Initialize Spell
	public SpellPush(World w, Location target, Player sender, double size) {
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
		LivingEntity cow = this.getWorld().spawnCreature(this.target, EntityType.COW);
		cow.remove();
		List<Entity> nearby = cow.getNearbyEntities(4, 4, 4);
		nearby = this.filter(nearby, false);
		for (int i = 0; i < nearby.size(); i++) {
			if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity) {
				// Reads the caster's facing again for each entity, replaces its Y with 0.5 and
				// scales the vector by size/8. Size 8 leaves it unchanged; size 16 doubles both
				// the horizontal push and the 0.5 lift.
				nearby.get(i).setVelocity(this.getSender().getLocation().getDirection().setY(0.5).multiply(size/8));
			}
		}
		this.setRunning(false);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5D, 0, 0.5D), Effect.POTION_BREAK, potionID);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5D, 0, 0.5D), Effect.POTION_BREAK, potionID);
	}

	// Setters and Getters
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
