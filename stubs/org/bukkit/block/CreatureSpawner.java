// Stand-in for Bukkit's CreatureSpawner state.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
	private EntityType spawned = EntityType.PIG;

	public EntityType getSpawnedType() { return spawned; }
	public void setSpawnedType(EntityType type) { spawned = type; }
}
