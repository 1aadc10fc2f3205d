// Stand-in for Bukkit's EntityType: each kind with the stand-in class that spawnCreature builds.
package org.bukkit.entity;

public enum EntityType {
	CHICKEN(Chicken.class), COW(LivingEntity.class), MUSHROOM_COW(LivingEntity.class), OCELOT(LivingEntity.class),
	PIG(LivingEntity.class), SHEEP(LivingEntity.class), SQUID(Squid.class), WOLF(Wolf.class), SLIME(Slime.class),
	MAGMA_CUBE(MagmaCube.class), PIG_ZOMBIE(PigZombie.class), PLAYER(Player.class), ARROW(Arrow.class),
	SNOWBALL(Snowball.class), FIREBALL(Fireball.class), PRIMED_TNT(TNTPrimed.class), DROPPED_ITEM(Item.class),
	EXPERIENCE_ORB(ExperienceOrb.class);

	final Class<? extends Entity> type;

	public Class<? extends Entity> getEntityClass() { return type; }

	EntityType(Class<? extends Entity> type) { this.type = type; }

	/** The kind a class stands for: the first one listed with it. */
	public static EntityType of(Class<?> c) {
		for (EntityType t : values()) if (t.type == c) return t;
		return null;
	}
}
