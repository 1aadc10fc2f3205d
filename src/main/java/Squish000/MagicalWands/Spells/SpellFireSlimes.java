/*
 * Finds the living entity nearest a target point, other than the caster, and spawns magma cubes on
 * it. start1 does all the work in one call and stops the spell at once. tick does nothing.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;

public class SpellFireSlimes extends Spell {

	private Location target;
	private final double size;
	
	public static int potionID = 21;
	
	public LivingEntity entity;
	
	public SpellFireSlimes(World w, Location target, Player sender, double size) {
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
		// The cow is spawned and removed at once, and is used from then on only as the centre of
		// the search.
		LivingEntity cow = this.getWorld().spawnCreature(target, EntityType.COW);
		LivingEntity tar = null;
		cow.remove();
		int radius = 1;
		boolean run = true;
		// The search box grows from radius 1 to 4. The first matching entity ends the search, and
		// if none is found by radius 4 the loop gives up with tar still null.
		while (run)  {
			List<Entity> nearby = cow.getNearbyEntities(radius, radius, radius);
			nearby = filter(nearby, false);
			for (int i = 0; i < nearby.size(); i ++) {
				if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity) {
					run = false;
					tar = (LivingEntity) nearby.get(i);
					// break leaves only the for loop; setting run to false is what ends the while
					// loop.
					break;
				}
			}
			radius ++;
			if (radius > 4) run = false;
		}
			
		if (tar != null) {
			// The loop runs once for each whole number below size: size 2.5 spawns 3 cubes, at i =
			// 0, 1 and 2.
			for (int i = 0; i < size; i ++) {
				MagmaCube cube = (MagmaCube) this.getWorld().spawnCreature(tar.getLocation(), EntityType.MAGMA_CUBE);
				// Each cube is damaged for 0, with tar given as the source of the damage.
				cube.damage(0, tar);
				cube.setSize(3);
			}
		}
		
		// The cast effect plays even when no target was found.
		this.setRunning(false);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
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
