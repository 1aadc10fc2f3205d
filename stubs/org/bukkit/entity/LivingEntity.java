// Stand-in for Bukkit's LivingEntity: int health, potion effects, air, and what it launches.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private int health = 20;
	private int remainingAir = 300;
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);

	public LivingEntity(World world, Location location) { super(world, location); }

	public int getHealth() { return health; }
	/**
	 * Fixed at 20 for every kind, where Bukkit gives each kind of mob its own maximum.
	 */
	public int getMaxHealth() { return 20; }
	public int getRemainingAir() { return remainingAir; }
	public int getMaximumAir() { return 300; }
	public void setRemainingAir(int air) { remainingAir = air; }
	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

	/**
	 * Takes any value, where Bukkit throws IllegalArgumentException for health outside 0 to
	 * getMaxHealth().
	 */
	public void setHealth(int health) {
		this.health = health;
		Server.print("[world] " + this + " health " + health);
		if (health <= 0 && !dead) die();
	}

	public void damage(int amount) {
		if (dead) return;
		Server.print("[world] " + this + " damaged " + amount);
		setHealth(Math.max(0, health - amount));
	}

	/**
	 * The source is ignored and no damage event is fired, unlike Bukkit.
	 */
	public void damage(int amount, Entity source) { damage(amount); }

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		Server.print("[world] " + this + " potion " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
		Server.print("[world] " + this + " potion " + type + " removed");
	}

	/** Launches from the eyes along the line of sight. */
	public <T extends Projectile> T launchProjectile(Class<T> kind) {
		T p = world.spawn(getEyeLocation(), kind);
		p.setShooter(this);
		p.setVelocity(getLocation().getDirection().multiply(2));
		return p;
	}

	/** The host's death: listeners may change the drops and exp, which then fall where it died. */
	protected void die() {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		if (getType() == EntityType.CHICKEN) drops.add(new ItemStack(288, 1));
		if (getType() == EntityType.COW) drops.add(new ItemStack(334, 1));
		if (getType() == EntityType.SQUID) drops.add(new ItemStack(351, 1));
		EntityDeathEvent event = new EntityDeathEvent(this, drops, 3);
		world.getServer().getPluginManager().callEvent(event);
		Server.print("[world] " + this + " died, dropping " + drops + " and " + event.getDroppedExp() + " exp");
		for (ItemStack drop : drops) world.dropItem(location, drop);
		if (event.getDroppedExp() > 0) world.spawn(location, ExperienceOrb.class).setExperience(event.getDroppedExp());
		remove();
	}
}
