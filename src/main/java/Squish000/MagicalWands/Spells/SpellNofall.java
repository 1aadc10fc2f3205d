/*
 * Protects the caster from fall damage for a number of ticks set by size. start1 sets a large
 * negative fall distance and starts a countdown. tick warns as the count nears zero and then stops
 * the spell, and finish1 resets the fall distance to 0.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SpellNofall extends Spell {

	private Location		target;
	private final double	size;
	public static int		potionID	= 0x15;
	private int				counter;

	public SpellNofall(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		if (counter > 0) {
			counter--;
			// With size 3, tick 1 leaves 2 and warns, tick 2 leaves 1 and warns again, tick 3
			// leaves 0 silently, and tick 4 stops with the final message.
			if (counter == 2) {
				getSender().sendMessage("§cNofall is nearly out!");
			} else if (counter == 1) {
				getSender().sendMessage("§cNofall is running out!");
			}
		} else {
			this.setRunning(false);
			getSender().sendMessage("§cNofall out!");
		}
	}

	@Override
	public void finish1() {
		getSender().setFallDistance(0f);
	}

	@Override
	public void start1() {
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
		getSender().setFallDistance(-100000f);
		this.setRunning(true);
		counter = (int) size;
		setTicke(1000);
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
