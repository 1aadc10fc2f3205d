/*
 * Turns the single block at the target into a random ore or glowstone. start1 draws an index from
 * 0 to 6 and maps each value to one material. It then ends the spell and plays the cast effect
 * twice at the caster's eye position.
 */
package Squish000.MagicalWands.Spells;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SpellOre extends Spell {

	// Target Location
	private Location target;
	private final double size;
	public static int potionID = 21;

	// Initialize Spell
	public SpellOre(World w, Location target, Player sender, double size) {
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
		Random random = new Random();
		Block block = this.getWorld().getBlockAt(this.target);
		// nextInt(7) returns 0 to 6 with equal chance, so each of the seven materials comes up
		// about once in seven casts.
		int i = random.nextInt(7);
		if (i == 0) {
			block.setType(Material.IRON_ORE);
		}
		else if (i == 1) {
			block.setType(Material.COAL_ORE);
		}
		else if (i == 2) {
			block.setType(Material.LAPIS_ORE);
		}
		else if (i == 3) {
			block.setType(Material.REDSTONE_ORE);
		}
		else if (i == 4) {
			block.setType(Material.GOLD_ORE);
		}
		else if (i == 5) {
			block.setType(Material.DIAMOND_ORE);
		}
		else if (i == 6) {
			block.setType(Material.GLOWSTONE);
		}
		this.setRunning(false);
		this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5D, 0, 0.5D), Effect.POTION_BREAK, potionID);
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
