/*
 * Puts a bow into the caster's inventory with a Flame enchantment whose level is the truncated
 * size, then plays the cast effect. The spell is one-shot and stops running at the start of
 * start1.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SpellFlameBow extends Spell {

	private Location target;
	private final double size;
	
	public static int potionID = 18;
	
	
	public SpellFlameBow(World w, Location target, Player sender, double size) {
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
		
		ItemStack i = new ItemStack(Material.BOW, 1);
		// addUnsafeEnchantment allows levels beyond the enchantment's normal maximum, so a large
		// size gives a higher level; size 2.9 gives level 2.
		i.addUnsafeEnchantment(Enchantment.ARROW_FIRE, (int) size);
		i.setDurability((short) 370);
		// Any items addItem cannot fit are returned and ignored here, so with a full inventory the
		// caster gets no bow.
		this.getSender().getInventory().addItem(i);
			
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
