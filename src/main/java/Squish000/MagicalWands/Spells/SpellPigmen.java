/*
 * Sends zombie pigmen after a living entity near a target point. start1 spawns and removes a cow
 * at the target to use its position as a search centre. It widens the search box from radius 1 to
 * 4 until it finds a living entity other than the caster. It then spawns one pig zombie per unit
 * of size on that entity and aims each one at it. If the search finds nothing, no mobs spawn.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;

public class SpellPigmen extends Spell {

	// Target Location
	private Location target;
	private final double size;
	public static int potionID = 21;
	public LivingEntity entity;

	// Initialize Spell
	public SpellPigmen(World w, Location target, Player sender, double size) {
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
		LivingEntity bait = this.getWorld().spawnCreature(this.target, EntityType.COW);
		LivingEntity tar = null;
		bait.remove();
		boolean run = true;
		int g = 1;
		// Tries radii 1, 2, 3 and 4 in turn. g is raised after each pass, so the loop stops after
		// radius 4 or at the first hit.
		while (run) {
			List<Entity> nearby = bait.getNearbyEntities(g, g, g);
			nearby = this.filter(nearby, false);
			for (int i = 0; i < nearby.size(); i++) {
				if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity) {
					run = false;
					tar = (LivingEntity) nearby.get(i);
					// break leaves only the for loop; run = false ends the while loop.
					break;
				}
			}
			g++;
			if (g > 4) {
				run = false;
			}
		}
		if (tar != null) {
			// size is a double, so a size of 2.5 spawns three mobs (i = 0, 1, 2).
			for (int i = 0; i < size; i++) {
				PigZombie pigZombie = (PigZombie)this.getWorld().spawnCreature(tar.getLocation(), EntityType.PIG_ZOMBIE);
				pigZombie.setTarget(tar);
				// Deals zero damage with tar as the source.
				pigZombie.damage(0, tar);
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
