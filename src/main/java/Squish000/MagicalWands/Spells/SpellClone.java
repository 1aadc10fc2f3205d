package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SpellClone extends Spell {

	private Location target; /** The location of the potion. */
	private final double size; /** The size of the potion effect. */
	private Player copy; /** The player representation. */
	public static int potionID = 21; /** Determines the effect. */
	public Vector difference; /** The offset of the copy from the sender. */
	private double count; /** The Duration of the potion. */

	/**
	 * The Constructor. Sets the information once.
	 */

	public SpellClone(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	public void tick() {

		count -= 1;
		if (count <= 0) {
			setRunning(false);
			copy.remove();
		} else {
			// getLocation() returns a copy, so the new position has to be applied by teleporting
			Location moved = copy.getLocation();
			moved.setX(
					getSender().getLocation().getX() + difference.getX());
			moved.setY(
					getSender().getLocation().getY() + difference.getY());
			moved.setZ(
					getSender().getLocation().getZ() + difference.getZ());
			copy.teleport(moved);
		}
	}

	public void finish1() {

	}

	public void start1() {
		copy = getWorld().spawn(getTarget(), Player.class);
		copy.setDisplayName(getSender().getDisplayName());
		copy.getInventory().setArmorContents(
				getSender().getInventory().getArmorContents());
		copy.setItemInHand(getSender().getItemInHand());

		getSender()
				.getWorld()
				.playEffect(copy.getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, potionID);
		getSender()
				.getWorld()
				.playEffect(copy.getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, potionID);

		difference = new Vector(copy.getLocation().getX()
				- getSender().getLocation().getX(), copy.getLocation().getY()
				- getSender().getLocation().getY(), copy.getLocation().getZ()
				- getSender().getLocation().getZ());

		setRunning(true);

		setTicke(150L);

		count = size * 50;

		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, potionID);
		getSender()
				.getWorld()
				.playEffect(getSender().getEyeLocation().add(.5, 0, .5),
						Effect.POTION_BREAK, potionID);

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
