/*
 * Teleports the caster to their bed spawn, or sends a message when no bed is found. A cast effect
 * plays before and after.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SpellReturn extends Spell {

	// Target Location
	private Location target;
	private final double size;
	public static int potionID = 21;

	// Initialize Spell
	public SpellReturn(World w, Location target, Player sender, double size) {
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
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5D, 0, 0.5D), Effect.POTION_BREAK, potionID);
		// getBedSpawnLocation returns null when no bed spawn is set, which picks the message
		// branch instead of the teleport.
		if (this.getSender().getBedSpawnLocation() != null) {
			this.getSender().teleport(this.getSender().getBedSpawnLocation());
		}
		else {
			this.getSender().sendMessage("§cYour bed could not be found!");
		}
		// Runs after the teleport, so when it succeeds this effect plays at the caster's new
		// position.
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5D, 0, 0.5D), Effect.POTION_BREAK, potionID);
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
