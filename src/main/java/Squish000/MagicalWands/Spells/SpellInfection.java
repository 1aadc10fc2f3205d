/*
 * Turns certain blocks in a sphere into other block types and poisons nearby living entities
 * except the caster. start1 does the whole effect at once around the caster's position and then
 * ends the spell. It uses a squid that is spawned and removed straight away to supply a location
 * and the nearby-entity query. tick holds the same conversion for the tracked entity, run once
 * that entity has reached the target height or has no health. When spellUndoDamage is set, each
 * changed block is recorded for undo before it is changed.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpellInfection extends Spell {

	private Location				target;
	private final double			size;
	private Location				sentLocation;
	public static int				potionID	= 0x15;
	public org.bukkit.entity.LivingEntity	entity;

	public SpellInfection(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	/**
	 * Returns the squared distance truncated to int, so callers compare it against a squared
	 * radius; from (0,0,0) to (1,2,2) it gives 9.
	 */
	public int DistanceSQR(Location from, Location to) {
		double x1 = from.getX();
		double y1 = from.getY();
		double z1 = from.getZ();
		double x2 = to.getX();
		double y2 = to.getY();
		double z2 = to.getZ();
		x1 -= x2;
		y1 -= y2;
		z1 -= z2;
		return (int) (x1 * x1 + y1 * y1 + z1 * z1);
	}

	@Override
	public void tick() {
		if (entity.getLocation().getY() <= getTarget().getY() + 1.0 || entity.getHealth() == 0) {
			int[] x = { entity.getLocation().getBlockX() };
			int[] y = { entity.getLocation().getBlockY() };
			int[] z = { entity.getLocation().getBlockZ() };
			// The squared radius is truncated: size 2.5 gives 6. The loops then run from -2 up to
			// 2, because the bound is a strict less-than against 2.5.
			int size1 = (int) (size * size);
			List<Data> data = new ArrayList<Data>();
			for (int dx = (int) -size; dx < size; ++dx) {
				for (int dy = (int) -size; dy < size; ++dy) {
					for (int dz = (int) -size; dz < size; ++dz) {
						// Measures from the block's corner to the entity's exact position, so
						// which edge blocks qualify depends on where the entity stands inside its
						// block.
						int distance = DistanceSQR(getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getLocation(), entity.getLocation());
						if (distance < size1) {
							if (getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getTypeId() == 2) {
								// The old and new types are recorded before setTypeId, so the undo
								// entry keeps the original material.
								if (MagicalWands.spellUndoDamage) data.add(new Data(getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz), getWorld()
										.getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getType(), Material.getMaterial(110)));
								getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).setTypeId(110);
							} else if (getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getTypeId() == 12) {
								if (MagicalWands.spellUndoDamage) data.add(new Data(getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz), getWorld()
										.getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getType(), Material.getMaterial(88)));
								getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).setTypeId(88);
							}
						}
					}
				}
			}
			if (MagicalWands.spellUndoDamage) Undo.newUndo(data);
			// Poison from this path lasts a fixed 200 ticks at amplifier 1, unlike start1, where
			// the duration scales with size.
			List<Entity> b = entity.getNearbyEntities(size, size, size);
			b = filter(b, false, true);
			entity.remove();
			for (int i = 0; i < b.size(); i++) {
				// The caster is skipped, and so are entities that are not LivingEntity, which is
				// the type that accepts potion effects.
				if (b.get(i) != this.getSender() && b.get(i) instanceof LivingEntity) {
					LivingEntity living = (LivingEntity) b.get(i);
					living.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 1));
				}
			}
			this.setRunning(false);
			return;

		}
		entity.getLocation().add(0, -1, 0);
	}

	@Override
	public void finish1() {
	}

	@Override
	public void start1() {
		// The spell is centred on the caster's position, replacing the target given to the
		// constructor; sentLocation is a clone taken from it.
		target = getSender().getLocation();
		sentLocation = target.clone();
		entity = getWorld().spawnCreature(sentLocation, EntityType.SQUID);
		entity.remove();

		int[] x = { entity.getLocation().getBlockX() };
		int[] y = { entity.getLocation().getBlockY() };
		int[] z = { entity.getLocation().getBlockZ() };
		int size1 = (int) (size * size);
		List<Data> data = new ArrayList<Data>();
		for (int dx = (int) -size; dx < size; ++dx) {
			for (int dy = (int) -size; dy < size; ++dy) {
				for (int dz = (int) -size; dz < size; ++dz) {
					int distance = DistanceSQR(getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getLocation(), entity.getLocation());
					if (distance < size1) {
						if (getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getTypeId() == 2) {// grass
							if (MagicalWands.spellUndoDamage) data.add(new Data(getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz), getWorld()
									.getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getType(), Material.getMaterial(110)));
							getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).setTypeId(110);// mycellium
						} else if (getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getTypeId() == 12) {// sand
							if (MagicalWands.spellUndoDamage) data.add(new Data(getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz), getWorld()
									.getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).getType(), Material.getMaterial(88)));
							getWorld().getBlockAt(x[0] + dx, y[0] + dy, z[0] + dz).setTypeId(88);
						}
					}
				}
			}
		}
		if (MagicalWands.spellUndoDamage) Undo.newUndo(data);

		// Unlike tick, this list is not passed through filter, so each living entity in the box
		// except the caster is poisoned.
		List<Entity> b = entity.getNearbyEntities(size, size, size);
		for (int i = 0; i < b.size(); i++) {
			if (b.get(i) != this.getSender() && b.get(i) instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) b.get(i);
				// Duration scales with size: size 2.5 gives 200 ticks and size 1 gives 80.
				living.addPotionEffect(new PotionEffect(PotionEffectType.POISON, (int) (this.size * 80), 1));
			}
		}
		this.setRunning(false);
		// potionID is passed as the effect data, and the same effect plays twice at a point offset
		// half a block from the caster's eyes.
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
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
