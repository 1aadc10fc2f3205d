/*
 * Fires an arrow and polls its velocity every 400 ms until it stops changing. It then spawns TNT
 * with zero fuse ticks at the arrow's position, with yield equal to size. When spell undo is
 * enabled, the blocks in range are recorded before the TNT spawns and handed to Undo.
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
import org.bukkit.util.Vector;

public class SpellArrowBomb extends Spell {

	private Location target;
	private final double size;
	private boolean done;
	private Arrow fired;
	private Vector oldVec;
	public static int potionID = 18;

	public SpellArrowBomb(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	/**
	 * Returns the squared distance truncated to int, so callers compare it against a squared
	 * radius.
	 */
	public int Distance(Location a, Location b) {
		double f = a.getX() - b.getX();
		double f1 = a.getY() - b.getY();
		double f2 = a.getZ() - b.getZ();
		return (int) (f * f + f1 * f1 + f2 * f2);
	}

	public void Explosion(Location loc) {
		List<Data> data = new ArrayList<Data>();
		// The records are gathered before the TNT is spawned, so each one holds the block, its
		// current type and AIR.
		if (MagicalWands.spellUndoDamage) {
			int x = loc.getBlockX();
			int y = loc.getBlockY();
			int z = loc.getBlockZ();

			// (int)-size truncates toward zero, so size 2.5 scans -2 to 2 on each axis. Size 3
			// scans 7×7×7 blocks and keeps the non-air ones whose squared distance is under 16.
			for (int i = (int) -size; i <= size; i++)
				for (int i2 = (int) -size; i2 <= size; i2++)
					for (int i3 = (int) -size; i3 <= size; i3++) {
						if (Distance(getWorld().getBlockAt(x + i, y + i2, z + i3)
								.getLocation(), loc) < (size + 1)*(size + 1)
								&& getWorld().getBlockAt(x + i, y + i2, z + i3)
										.getTypeId() != 0 && MagicalWands.spellUndoDamage)
							data.add(new Data(getWorld().getBlockAt(x + i, y + i2, z + i3),
									getWorld().getBlockAt(x + i, y + i2, z + i3)
											.getType(), Material.AIR));
					}
		}
		TNTPrimed a = getWorld().spawn(
				loc, TNTPrimed.class);
		a.setYield((float) getSize());
		Undo.newItemBlocker(a.getUniqueId());
		a.setFuseTicks(0);
		if(MagicalWands.spellUndoDamage)
		Undo.newUndo(data, (int) getSize(), getWorld(), loc);
	}

	@Override
	public void tick() {
		if (!done) {
			// On the first tick oldVec is null, so equals fails and the velocity is only recorded.
			// Two equal readings in a row mark the arrow as stopped.
			if (fired.getVelocity().equals(oldVec)) {
				Explosion(fired.getLocation());
				done = true;
				this.setRunning(false);

			} else
				oldVec = fired.getVelocity();
		}
	}

	@Override
	public void finish1() {

	}

	@Override
	public void start1() {
		done = false;
		fired = getSender().launchProjectile(Arrow.class);
		this.setRunning(true);
		this.setTicke(400);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK,
						SpellArrowBomb.potionID);

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, SpellArrowBomb.potionID);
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
