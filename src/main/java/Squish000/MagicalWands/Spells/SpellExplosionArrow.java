/*
 * Fires a volley of arrows, and each arrow sets off an explosion where it stops or dies. start1
 * launches the first arrow, and each tick launches another until counter runs out. Every tick
 * compares each arrow's location with the one saved for it in the parallel list arrowsloc. The
 * spell stops once all arrows are launched and the list is empty.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.MagicalWands;
import Squish000.MagicalWands.SpellDamageUndo.Data;
import Squish000.MagicalWands.SpellDamageUndo.Undo;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;

public class SpellExplosionArrow extends Spell {

	private Location target;
	private final double size;
	
	/**
	 * Arrows still to launch after the first; (int)(size - 1), so size 4 gives 4 arrows in total.
	 */
	private int counter;
	
	private List<Arrow> arrows;
	/**
	 * Parallel to arrows by index: each arrow's location on the previous tick.
	 */
	private List<Location> arrowsloc;
	/**
	 * Set on the first tick that finds counter at 0, meaning no more arrows will be launched.
	 */
	private boolean arrowsFinsihed;
	
	public static int potionID = 18;
	
	
	public SpellExplosionArrow(World w, Location target, Player sender, double size) {
		super(w, sender);
		
		this.target = target;
		this.size = size;
		
	}	
	
	
	/**
	 * Squared distance truncated to an int: a difference of (1, 2, 2) gives 1 + 4 + 4 = 9.
	 */
	public int Distance(Location from, Location to) {
		//distance sqaured.
		double dt0 = (from.getX() - to.getX());
		double dt1 = (from.getY() - to.getY());
		double dt2 = (from.getZ() - to.getZ());
		return (int) ((dt0 * dt0) + (dt1 * dt1) + (dt2 * dt2) );
	}
	
	/**
	 * Explodes at loc. When spellUndoDamage is set, it first records each non-air block within
	 * squared distance (size+1)^2 so Undo.newUndo can restore it. The scan covers the full size,
	 * while the blast yield is only size/2.
	 */
	public void Explosion(Location loc) {
		List<Data> 	data = new ArrayList<Data>();
		if (MagicalWands.spellUndoDamage) {
			int x =  loc.getBlockX();
			int y =  loc.getBlockY();
			int z =  loc.getBlockZ();
			for (int i = (int) -size; i <= size; i ++) {
				for (int j = (int) -size; j <= size; j ++) {
					for (int k = (int) -size; k <= size; k ++) {
						if (Distance(this.getWorld().getBlockAt(x + i, y  + j, z + k).getLocation(), loc) < ((size+1) * (size+1)) && this.getWorld().getBlockAt(x + i, y  + j, z + k).getTypeId() != 0) {
							if (MagicalWands.spellUndoDamage) data.add(new Data(this.getWorld().getBlockAt(x + i, y  + j, z + k), this.getWorld().getBlockAt(x + i, y  + j, z + k).getType(), Material.AIR));
						}
					}
				}
			}
		}
		TNTPrimed tnt = this.getWorld().spawn(loc, TNTPrimed.class);
		// Half of size: size 4 gives a yield of 2.0.
		tnt.setYield((float) this.getSize()/2);
		Undo.newItemBlocker(tnt.getUniqueId());
		tnt.setFuseTicks(0);
		
		if (MagicalWands.spellUndoDamage) Undo.newUndo(data, (int)this.getSize(), this.getWorld(), loc);
	}
	
	@Override
	public void tick() {
		if (counter > 0) {
			counter --;
	
			Arrow arrow = this.getSender().launchProjectile(Arrow.class);
			arrows.add(arrow);
			// The stored location is offset by (1, 1, 1), so the arrow's first check does not
			// count it as stopped in place.
			arrowsloc.add(arrow.getLocation().add(1, 1, 1));
			
		} else {
			arrowsFinsihed = true;
		}
		
		for (int i = 0; i < arrows.size(); i ++) {
			// An arrow counts as finished when it has not moved since the last tick or has died;
			// it explodes where it is now.
			if (arrowsloc.get(i).equals(arrows.get(i).getLocation()) || arrows.get(i).isDead()) {
				Explosion(arrows.get(i).getLocation());
				arrows.remove(i);
				arrowsloc.remove(i);
			} else {
				// Stores this tick's location so the next tick can compare against it.
				arrowsloc.set(i, arrows.get(i).getLocation());
			}
		}
		
		// Waiting for the list to empty means the last arrow must land or die before the spell
		// ends.
		if (arrowsFinsihed && arrows.size()  <= 0) {
			this.setRunning(false);
		}
	}

	@Override
	public void finish1() {
	}

	@Override
	public void start1() {
		
		arrowsFinsihed = false;
		arrows = new ArrayList<Arrow>();
		arrowsloc = new ArrayList<Location>();
		
		// The first arrow is launched below, so counter holds only the remaining arrows.
		counter = (int) (size - 1);
		
		this.setTicke(300L);
		
		Arrow arrow = this.getSender().launchProjectile(Arrow.class);
		arrows.add(arrow);
		arrowsloc.add(arrow.getLocation().add(1, 1, 1));
		
		this.setRunning(true);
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
