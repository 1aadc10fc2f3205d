/*
 * Gives the caster fire resistance for (int)(size * 50) ticks, at amplifier 1, and plays the cast
 * effect. The spell is one-shot and stops running within start1.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpellFireresist extends Spell {

	private Location target;
	private final double size;
	
	public static int potionID = 21;
	
	public SpellFireresist(World w, Location target, Player sender, double size) {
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
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
	
		// Duration in ticks: size 4 gives 200 ticks, and size 0.01 truncates to 0.
		this.getSender().addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, (int) (size * 50), 1));
		this.setRunning(false);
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
