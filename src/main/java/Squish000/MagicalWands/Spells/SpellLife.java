/*
 * Scatters tall grass and flowers over grass and dirt surface around the target, once from the
 * target block and once from the block below. The spell ends at once, and tick and finish1 do
 * nothing.
 */
package Squish000.MagicalWands.Spells;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class SpellLife extends Spell {

	private Location		target;
	private final double	size;
	public static int		potionID	= 0x15;

	public SpellLife(World w, Location target, Player sender, double size) {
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
		this.setRunning(false);
		regrow(getWorld().getBlockAt(getTarget()), (int) size);
		// Location.add changes the stored target in place, so after this line getTarget() returns
		// the lowered location.
		regrow(getWorld().getBlockAt(getTarget().add(0, -1, 0)), (int) size);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
	}

	private void regrow(Block center, int radius) {
		final Random rnd = new Random();

		final int radius_squared = radius * radius;
		for (int x = -radius; x <= radius; x++) {
			for (int z = -radius; z <= radius; z++) {
				Block toHandle = center.getWorld().getHighestBlockAt(center.getX() + x, center.getZ() + z);

				// Only columns whose highest block sits on grass or dirt are planted.
				if (toHandle.getRelative(BlockFace.DOWN).getType() != Material.GRASS && toHandle.getRelative(BlockFace.DOWN).getType() != Material.DIRT) continue;

				// distanceSquared includes height, so on uneven ground some columns inside the
				// square fall outside the radius.
				if (center.getLocation().distanceSquared(toHandle.getLocation()) <= radius_squared) {

					if (rnd.nextInt(100) < 66) {
						toHandle.setType(Material.LONG_GRASS);
						toHandle.setData((byte) 1);
					} else if (rnd.nextInt(100) < 85) {
						toHandle.setType(Material.RED_ROSE);
						toHandle.setData((byte) 1);
					} else {
						toHandle.setType(Material.YELLOW_FLOWER);
						toHandle.setData((byte) 1);
					}
				}
			}
		}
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
