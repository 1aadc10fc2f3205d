/*
 * Sets fire to each entity returned by filter near the caster, except the caster. It then plays
 * flame and potion-break effects at the caster and ends the spell in start1.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class SpellNova extends Spell {

	private Location		target;
	private final double	size;
	public static int		potionID	= 0x15;

	public SpellNova(World w, Location target, Player sender, double size) {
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
		// The box is centred on the caster rather than on target and extends size blocks along
		// each axis.
		List<Entity> b = getSender().getNearbyEntities(size, size, size);
		b = filter(b, false);
		for (int i = 0; i < b.size(); i++) {
			if (b.get(i) != this.getSender()) {
				// Non-living entities are ignited too, and the 400 fire ticks stay fixed whatever
				// the size.
				b.get(i).setFireTicks(400);
			}
		}
		getWorld().playEffect(getSender().getEyeLocation(), Effect.MOBSPAWNER_FLAMES, 2);
		getWorld().playEffect(getSender().getEyeLocation(), Effect.MOBSPAWNER_FLAMES, 1);
		getWorld().playEffect(getSender().getEyeLocation(), Effect.MOBSPAWNER_FLAMES, 3);
		this.setRunning(false);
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
