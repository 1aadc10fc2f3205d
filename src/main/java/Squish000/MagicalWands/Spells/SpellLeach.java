/*
 * Drains health from living entities near the target into the caster in a single step. A squid
 * spawned and removed at the target supplies the area query. Each filtered living entity other
 * than the caster takes size damage, and the caster gains size health per entity hit, capped at
 * maximum health.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpellLeach extends Spell {

	private Location		target;
	private final double	size;
	public static int		potionID	= 0x15;

	public SpellLeach(World w, Location target, Player sender, double size) {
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
		LivingEntity squid = getWorld().spawnCreature(getTarget(), EntityType.SQUID);
		squid.remove();

		List<Entity> b = squid.getNearbyEntities(size, size, size);
		b = filter(b, false);
		for (int i = 0; i < b.size(); i++) {
			if (b.get(i) != this.getSender() && b.get(i) instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) b.get(i);
				living.damage((int) size);
				// Healing adds up per victim: with health 15, size 4 and max 20, two victims give
				// 19, then 23 capped to 20. The += on an int truncates a fractional size.
				int health = this.getSender().getHealth();
				health += size;
				if (health > this.getSender().getMaxHealth()) health = this.getSender().getMaxHealth();
				getSender().setHealth(health);
			}
		}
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
