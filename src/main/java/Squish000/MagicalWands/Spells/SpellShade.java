/*
 * Pulls living entities around the caster inward, then throws them back out with damage. start1
 * collects entities within size blocks of the caster and nudges each living one toward the caster.
 * It stores a matching outward push, scaled by size, in velocities. It removes other entries from
 * nearby so both lists stay index-aligned. finish1 makes a zero-power explosion at the caster,
 * then applies the stored damage and pushes, so it relies on start1 having filled both lists.
 */
package Squish000.MagicalWands.Spells;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SpellShade extends Spell {

	// Target Location
	private Location target;
	private final double size;
	private List<Entity> nearby;
	public List<Vector> velocities;
	public static int potionID = 21;

	// Initialize Spell
	public SpellShade(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		this.setRunning(false);
	}

	@Override
	public void finish1() {
		this.getWorld().createExplosion(this.getSender().getLocation(), 0F);
		for (int i = 0; i < nearby.size(); i++) {
			if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity) {
				LivingEntity living = (LivingEntity)nearby.get(i);
				living.damage((int)size);
				living.setVelocity(velocities.get(i));
			}
		}
	}

	@Override
	public void start1() {
		nearby = this.getSender().getNearbyEntities(size, size, size);
		nearby = this.filter(nearby, false);
		velocities = new ArrayList<Vector>();
		for (int i = 0; i < nearby.size(); i++) {
			if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity) {
				double dx = this.getSender().getLocation().getX() - nearby.get(i).getLocation().getX();
				double dz = this.getSender().getLocation().getZ() - nearby.get(i).getLocation().getZ();
				// dx and dz point from the entity to the caster. For an entity 10 blocks east, dx
				// = -10, so the pull is -2 on x plus 0.5 upward.
				nearby.get(i).setVelocity(nearby.get(i).getVelocity().add(new Vector(dx/5, 0.5, dz/5)));
				// The outward vector reverses the pull, scales it by size/6 and uses size/8 as
				// lift. For size 12 and dx = -10, this gives 4 on x and 1.5 on y.
				velocities.add(new Vector(-1*(dx/5)*(size/6), size/8, -1*(dz/5)*(size/6)));
			}
			else {
				// Removing the entry and stepping i back keeps the next element from being
				// skipped. It also keeps index i of nearby matching index i of velocities.
				nearby.remove(i);
				i--;
			}
		}
		this.setRunning(true);
		this.setTicke(500);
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
