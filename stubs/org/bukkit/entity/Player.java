// Stand-in for Bukkit's Player: a player of the stand-in host, with the state that the plug-in reads.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A concrete class here, where Bukkit's Player is an interface; permissions come only from
 * grant(), not from Bukkit's permission system.
 */
public class Player extends LivingEntity implements CommandSender {
	private String name, displayName;
	private boolean op, sneaking;
	private final Set<String> permissions = new HashSet<String>();
	private final Set<Player> hidden = new HashSet<Player>();
	private PlayerInventory inventory;
	private int food = 20, level, totalExperience;
	private float saturation = 5, exp;
	private Location bedSpawn;

	/** A player made by World.spawn, as a clone. */
	public Player(World world, Location location) { this("Player", world, location); }

	public Player(String name, World world, Location location) {
		super(world, location);
		this.name = displayName = name;
		inventory = new PlayerInventory(name);
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }

	public void sendMessage(String message) { Server.print("[to " + name + "] " + message); }

	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	public boolean hasGranted(String node) { return permissions.contains(node.toLowerCase()); }
	public void grant(String node) { permissions.add(node.toLowerCase()); }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }
	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
	public int getFoodLevel() { return food; }
	public float getSaturation() { return saturation; }
	public int getLevel() { return level; }
	public float getExp() { return exp; }
	public int getTotalExperience() { return totalExperience; }
	public void setTotalExperience(int total) { totalExperience = total; }
	public Location getBedSpawnLocation() { return bedSpawn; }
	public void setBedSpawnLocation(Location bed) { bedSpawn = bed; }

	public void setFoodLevel(int food) {
		this.food = food;
		Server.print("[world] " + this + " food " + food);
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
		Server.print("[world] " + this + " saturation " + saturation);
	}

	public void setLevel(int level) { this.level = level; }
	public void setExp(float exp) { this.exp = exp; }

	/** Climbs the levels on the curve 3.5 x level + 6.7 points from one level to the next. */
	public void giveExp(int amount) {
		totalExperience += amount;
		double left = amount;
		while (left > 0) {
			double need = 3.5 * level + 6.7, missing = (1 - exp) * need;
			if (left >= missing) {
				left -= missing;
				level++;
				exp = 0;
			} else {
				exp += left / need;
				left = 0;
			}
		}
		Server.print("[world] " + this + " level " + level + " exp " + exp);
	}

	public void hidePlayer(Player other) {
		hidden.add(other);
		Server.print("[world] " + other + " hidden from " + this);
	}

	public void showPlayer(Player other) {
		hidden.remove(other);
		Server.print("[world] " + other + " shown to " + this);
	}

	/** Walks the line of sight to the first block that is not air, or the last one in reach. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		org.bukkit.util.Vector step = eye.getDirection().multiply(0.1);
		Block block = eye.getBlock();
		// The transparent set is ignored, so only air is passed through, whereas Bukkit passes
		// through every id in the set, or air alone when it is null.
		for (int i = 0; i < maxDistance * 10 && block.getTypeId() == 0; i++) block = eye.add(step).getBlock();
		return block;
	}

	@Override
	protected void die() {
		// Restores full health at once, with no death event, drops or respawn step, unlike Bukkit.
		Server.print("[world] " + this + " died and respawns");
		setHealth(getMaxHealth());
	}

	@Override
	public String toString() { return name; }
}
