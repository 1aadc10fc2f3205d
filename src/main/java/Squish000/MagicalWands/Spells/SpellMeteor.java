/*
 * Drops fireballs toward the highest block at the target. start1 places a spawn point 15 blocks
 * above that block, sets a counter from size and keeps the spell running. Each tick spawns one
 * fireball there, pitched straight down, until the counter is used up. When spellUndoDamage is
 * set, start1 first records non-air blocks near the impact point for undo without changing them
 * itself.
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
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;

public class SpellMeteor extends Spell {

	private Location			target;
	private final double		size;
	private int					counter;
	private Location			sentLocation;
	public static int			potionID	= 0x15;

	public SpellMeteor(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		if (counter > 0) {
			sentLocation.setPitch(90);
			sentLocation.setYaw(340);
			counter--;
			getWorld().spawn(sentLocation, Fireball.class);
		} else {
			this.setRunning(false);
		}

	}

	@Override
	public void finish1() {

	}

	/**
	 * Despite the name, this returns the squared distance truncated to int, which is why it is
	 * compared against 36.
	 */
	public int Distance(Location loc, Location loc2) {
		double dx = loc.getX() - loc2.getX();
		double dy = loc.getY() - loc2.getY();
		double dz = loc.getZ() - loc2.getZ();
		return (int) (dx * dx + dy * dy + dz * dz);
	}

	@Override
	public void start1() {
		this.setRunning(true);
		this.setTicke(300);
		sentLocation = target.clone();
		sentLocation = getWorld().getHighestBlockAt(sentLocation).getLocation().add(0.0, 15, 0.0);
		Location endupLoc = getWorld().getHighestBlockAt(target).getLocation();
		counter = (int) getSize();
		if (MagicalWands.spellUndoDamage) {
			List<Data> data = new ArrayList<Data>();
			int x = endupLoc.getBlockX();
			int y = endupLoc.getBlockY();
			int z = endupLoc.getBlockZ();
			// The bounds are inclusive, so size 3 scans a 7×7×7 cube. The fixed limit of 36 keeps
			// the recorded region within a radius of about six blocks even for larger sizes.
			for (int dx = (int) -size; dx <= size; ++dx) {
				for (int dy = (int) -size; dy <= size; ++dy) {
					for (int dz = (int) -size; dz <= size; ++dz) {
						// record non-air blocks near the impact point so they can be restored
						if (Distance(getWorld().getBlockAt(x + dx, y + dy, z + dz).getLocation(), endupLoc) < 36
								&& getWorld().getBlockAt(x + dx, y + dy, z + dz).getTypeId() != 0) {
							if (MagicalWands.spellUndoDamage) {
								// Each block is recorded with AIR as its new type.
								data.add(new Data(getWorld().getBlockAt(x + dx, y + dy, z + dz), getWorld().getBlockAt(x + dx, y + dy, z + dz).getType(), Material.AIR));
							}
						}
					}
				}
			}
			Undo.newUndo(data);
		}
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
