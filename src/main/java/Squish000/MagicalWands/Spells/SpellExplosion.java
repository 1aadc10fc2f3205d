/*
 * Sets off an instant explosion at the target point, with its yield equal to size. When
 * MagicalWands.spellUndoDamage is set, it first records every non-air block inside a sphere around
 * the target as a Data entry that pairs the block's current type with AIR. It then passes that
 * list to Undo.newUndo. The spell is one-shot and stops running within start1.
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
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;

public class SpellExplosion extends Spell {

	private Location target;
	private final double size;
	
	public static int potionID = 21;
	
	public SpellExplosion(World w, Location target, Player sender, double size) {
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


	/**
	 * Returns the squared distance truncated to an int: a difference of (1.5, 0, 2) gives 2.25 + 4
	 * = 6.25, which becomes 6.
	 */
	public int Distance(Location from, Location to) {
		//distance sqaured.
		double dt0 = (from.getX() - to.getX());
		double dt1 = (from.getY() - to.getY());
		double dt2 = (from.getZ() - to.getZ());
		return (int) ((dt0 * dt0) + (dt1 * dt1) + (dt2 * dt2) );
	}
	
	@Override
	public void start1() {

		
		List<Data> data = new ArrayList<Data>();
		
		if (MagicalWands.spellUndoDamage) {
			int x =  this.getTarget().getBlockX();
			int y =  this.getTarget().getBlockY();
			int z =  this.getTarget().getBlockZ();
			// The cast truncates only the lower bound: size 2.5 gives i from -2 up to 2, since 3
			// <= 2.5 fails.
			for (int i = (int) -size; i <= size; i ++) {
				for (int j = (int) -size; j <= size; j ++) {
					for (int k = (int) -size; k <= size; k ++) {
						// A block's location is its corner, compared against the possibly
						// fractional target. The block is kept when its squared distance is below
						// (size+1)^2 and its type id is not 0, which is air.
						if (Distance(this.getWorld().getBlockAt(x + i, y  + j, z + k).getLocation(), this.getTarget()) < ((size+1) * (size+1)) && this.getWorld().getBlockAt(x + i, y  + j, z + k).getTypeId() != 0) {
							if (MagicalWands.spellUndoDamage) data.add(new Data(this.getWorld().getBlockAt(x + i, y  + j, z + k), this.getWorld().getBlockAt(x + i, y  + j, z + k).getType(), Material.AIR));
						}
					}
				}
			}
		}
		
		// The scan runs before the TNT spawns, so the recorded types are the ones from before the
		// blast.
		TNTPrimed tnt = this.getWorld().spawn(this.getTarget(), TNTPrimed.class);
		// The yield equals size, and the fuse is set to 0 so the TNT goes off at once.
		tnt.setYield((float) this.getSize());
		Undo.newItemBlocker(tnt.getUniqueId());
		tnt.setFuseTicks(0);
		
				
		// One-shot: the spell is marked not running while it is still in start1.
		this.setRunning(false);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
		
		if (MagicalWands.spellUndoDamage)  Undo.newUndo(data, (int)this.getSize(), this.getWorld(), this.getTarget());
	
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
