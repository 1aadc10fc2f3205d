/*
 * Encases living entities near a target point in blocks. start1 spawns a chicken at the target and
 * removes it at once, then uses its getNearbyEntities to find everything within 4 blocks of that
 * point. Each living entity other than the caster goes to tomb, which fills the air blocks on the
 * four horizontal sides of the entity's block. The block id comes from size. When
 * MagicalWands.spellUndoDamage is set, each change is recorded for Undo.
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

public class SpellObsucre extends Spell {

	// Target Location
	private Location target;
	/**
	 * Also serves as the block type id that tomb places. It is cast with (int), so 4.9 becomes 4.
	 */
	private final double size;
	/**
	 * Data value for the POTION_BREAK effect. It is static, so changing it applies to every
	 * instance.
	 */
	public static int potionID = 21;

	// Initialize Spell
	public SpellObsucre(World w, Location target, Player sender, double size) {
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
		LivingEntity chicken = getWorld().spawnCreature(target, EntityType.CHICKEN);
		chicken.remove();
		// The chicken is already removed, but its position still serves as the centre of the 4 by
		// 4 by 4 search.
		List<Entity> nearby = chicken.getNearbyEntities(4, 4, 4);
		nearby = this.filter(nearby, false);
		for (int i = 0; i < nearby.size(); i++) {
			// Skips the caster and any non-living entity.
			if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity) {
				this.tomb(nearby.get(i).getLocation().getBlockX(), nearby.get(i).getLocation().getBlockY(), nearby.get(i).getLocation().getBlockZ(), this.getWorld());
			}
		}
		this.setRunning(false);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5D, 0, 0.5D), Effect.POTION_BREAK, potionID);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5D, 0, 0.5D), Effect.POTION_BREAK, potionID);
	}
	
	private void tomb(int blockX, int blockY, int blockZ, World w) {
		List<Data> data = new ArrayList<Data>();
		// Only air (type id 0) is replaced, so solid neighbours and the entity's own block are
		// left as they are.
		if (w.getBlockAt(blockX + 1, blockY, blockZ).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				// The old type is read before setTypeId below, so the Data entry keeps what the
				// block was before the change.
				data.add(new Data(w.getBlockAt(blockX + 1, blockY, blockZ), w.getBlockAt(blockX + 1, blockY, blockZ).getType(), Material.getMaterial((int) this.size)));
			}
			w.getBlockAt(blockX + 1, blockY, blockZ).setTypeId((int) this.size);
		}
		if (w.getBlockAt(blockX - 1, blockY, blockZ).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX - 1, blockY, blockZ), w.getBlockAt(blockX - 1, blockY, blockZ).getType(), Material.getMaterial((int) this.size)));
			}
			w.getBlockAt(blockX - 1, blockY, blockZ).setTypeId((int) this.size);
		}
		if (w.getBlockAt(blockX, blockY, blockZ + 1).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX, blockY, blockZ + 1), w.getBlockAt(blockX, blockY, blockZ + 1).getType(), Material.getMaterial((int) this.size)));
			}
			w.getBlockAt(blockX, blockY, blockZ + 1).setTypeId((int) this.size);
		}
		if (w.getBlockAt(blockX, blockY, blockZ - 1).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX, blockY, blockZ - 1), w.getBlockAt(blockX, blockY, blockZ - 1).getType(), Material.getMaterial((int) this.size)));
			}
			w.getBlockAt(blockX, blockY, blockZ - 1).setTypeId((int) this.size);
		}
		// Creates one Undo batch per entity. The batch is created even when no side was air and
		// the list is empty.
		if (MagicalWands.spellUndoDamage) {
			Undo.newUndo(data);
		}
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
