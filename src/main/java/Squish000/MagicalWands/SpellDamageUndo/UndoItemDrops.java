/*
 * Clears dropped item entities around a location by spawning a chicken there only to call
 * getNearbyEntities on it, searching radius+2 blocks in each direction; the chicken is removed
 * before the search.
 */
package Squish000.MagicalWands.SpellDamageUndo;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

public class UndoItemDrops implements Runnable
{
	private int radius;
	private Location loc;
	private World world;
	public UndoItemDrops(int radius, Location loc, World world)
	{
		this.radius=radius;
		this.loc=loc;
		this.world=world;
	}
	@Override
	public void run()
	{
		LivingEntity temp = world.spawnCreature(loc, EntityType.CHICKEN);
		temp.remove();
		List<Entity> entity = temp.getNearbyEntities(radius+2, radius+2, radius+2);
		for(int i = 0; i < entity.size(); i++)
		{
			if(entity.get(i) instanceof Item)
			{
				entity.get(i).remove();
			}
		}
	}
}
