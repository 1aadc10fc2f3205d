/*
 * Drops lava onto the living entities near a target point over four ticks. start1 takes a snapshot
 * of their positions and fills two parallel lists, targets and targetsworkd. Each tick then moves
 * a lava block one level lower for each position. targetsworkd records whether the spell placed
 * the lava at the current level, so only lava the spell placed is turned back to air. When the
 * stages are finished, the next tick stops the spell.
 */
package Squish000.MagicalWands.Spells;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpellErupt extends Spell {

	private Location target;
	private final double size;
	
	private boolean done;
	private int tick;
	
	public static int potionID = 21;
	
	/**
	 * Entity positions copied when the spell is cast, so the lava falls where the entities stood
	 * then, not where they move to.
	 */
	public List<Location> targets;
	/**
	 * Parallel to targets by index: true only while this spell's own lava sits at the current
	 * level for that position.
	 */
	public List<Boolean> targetsworkd;
	
	public SpellErupt(World w, Location target, Player sender, double size) {
		super(w, sender);

		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		if (!done) {
			
			// Stage counter: 1 puts lava two blocks up, 2 one block up, 3 at the entity's own
			// block, and 4 or more clears the lava.
			tick ++;
			
			for (int i = 0; i < targets.size(); i ++) {
				if (tick == 1 ) { 
					// Lava is only placed in air, so existing blocks are never overwritten and the
					// flag stays false for them.
					if (this.getWorld().getBlockAt(targets.get(i).clone().add(0.0, 2.0, 0.0)).getType() == Material.AIR) {
						this.getWorld().getBlockAt(targets.get(i).clone().add(0.0, 2.0, 0.0)).setType(Material.LAVA);
						targetsworkd.set(i, true);
					}
				} else if (tick == 2 ) { 
					// Clears the previous level only if this spell put lava there, then tries the
					// next level down.
					if (targetsworkd.get(i)) {
						this.getWorld().getBlockAt(targets.get(i).clone().add(0.0, 2.0, 0.0)).setType(Material.AIR);
						targetsworkd.set(i, false);
					}
					if (this.getWorld().getBlockAt(targets.get(i).clone().add(0.0, 1.0, 0.0)).getType() == Material.AIR) {
						this.getWorld().getBlockAt(targets.get(i).clone().add(0.0, 1.0, 0.0)).setType(Material.LAVA);
						targetsworkd.set(i, true);
					}
				} else if (tick == 3) { 
					if (targetsworkd.get(i)) {
						this.getWorld().getBlockAt(targets.get(i).clone().add(0.0, 1.0, 0.0)).setType(Material.AIR);
						targetsworkd.set(i, false);
					}
					if (this.getWorld().getBlockAt(targets.get(i).clone().add(0.0, 0.0, 0.0)).getType() == Material.AIR) {
						this.getWorld().getBlockAt(targets.get(i).clone().add(0.0, 0.0, 0.0)).setType(Material.LAVA);
						targetsworkd.set(i, true);
					}
				} else if (tick >= 4) { 
					if (targetsworkd.get(i)) {
						this.getWorld().getBlockAt(targets.get(i).clone().add(0.0, 0.0, 0.0)).setType(Material.AIR);
						targetsworkd.set(i, false);
					}
				}
			}
			
			// With no targets the loop does nothing, but the stages still count up to 4 before the
			// spell ends.
			if (tick >= 4) done = true;
			
		} else {
			// Running is switched off one tick after the last stage, not in the same tick.
			this.setRunning(false);
		}
		
		
	}

	@Override
	public void finish1() {
	}

	@Override
	public void start1() {
		done = false;
		tick = 0;
	
		targets = new ArrayList<Location>();
		targetsworkd = new ArrayList<Boolean>();
		
		// A squid is spawned at the target and its health set to 0, so it serves only as the
		// centre of the nearby-entity search.
		LivingEntity squid = this.getWorld().spawnCreature(target, EntityType.SQUID);
		squid.setHealth(0);
		
		// The search box reaches size blocks along each axis, so size 3 covers a 6x6x6 box around
		// the target.
		List<Entity> nearby = squid.getNearbyEntities(size, size, size);
		nearby = filter(nearby, false);
		for (int i = 0; i < nearby.size(); i ++) {
			// The caster is skipped so the lava never falls on them.
			if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity) {
				LivingEntity entity = (LivingEntity) nearby.get(i);
				targets.add(entity.getLocation().clone());
				targetsworkd.add(false);
			}
		}
	
		this.setRunning(true);
		this.setTicke(600L);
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
