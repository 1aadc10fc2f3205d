/*
 * Sets the caster on fire with fire resistance for a limited number of ticks. On each tick, the
 * living entities within a 1.5-block box around the caster, other than the caster, are set on
 * fire. start1 sets count to size * 8, and each tick uses up one. When count drops below zero, the
 * caster's fire and resistance are removed. If the caster stops burning early, count is forced to
 * zero so the spell ends on the next tick.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpellFire extends Spell {

	private Location target;
	private final double size;
	
	public static int potionID = 21;
	
	public List<Block> blocks;
	
	/**
	 * Ticks left. Its start value is size * 8 and it can hold fractions.
	 */
	private double count;
	
	public SpellFire(World w, Location target, Player sender, double size) {
		super(w, sender);
		
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		
		count -= 1;
		
		// Worked example: size 2 starts count at 16. The warning fires on the 11th tick, when
		// count is 5, and the spell ends on the 17th, when it reaches -1.
		if (count < 0) {
			this.setRunning(false);
			this.getSender().sendMessage(ChatColor.RED + "Fire has run out!");
			this.getSender().setFireTicks(0);
			this.getSender().removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
			return;
		}
		
		// count is a double, so the warning only appears when size * 8 is a whole number; 1.3
		// gives 10.4 and never equals 5.
		if (count == 5) {
			this.getSender().sendMessage(ChatColor.RED + "Fire is nearly out!");
		}
		
		// If the caster has been put out, count becomes 0, so the next tick takes it below zero
		// and runs the cleanup above.
		if (!(this.getSender().getFireTicks() > 0)) {
			count = 0;
		}
		
		List<Entity> nearby = this.getSender().getNearbyEntities(1.5, 1.5, 1.5);
		nearby = filter(nearby, false, true);
		for (int i = 0; i < nearby.size(); i ++) {
			if (nearby.get(i) instanceof LivingEntity) {
				if (nearby.get(i) != this.getSender()) {
					// 140 ticks of fire for each entity in range; this is reapplied every tick
					// while they stay close.
					nearby.get(i).setFireTicks(140);
				}
			}
		}

	}

	@Override
	public void finish1() {
	}

	@Override
	public void start1() {
		this.setRunning(true);
		this.setTicke(500L);
		
		count = size * 8;
		
		// Fire and fire resistance are both set for 10000 ticks, far longer than count lasts; the
		// ending branch of tick removes them.
		this.getSender().setFireTicks(10000);
		this.getSender().addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 10000, 1));
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
	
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
