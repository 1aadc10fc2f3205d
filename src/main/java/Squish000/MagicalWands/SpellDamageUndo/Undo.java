/*
 * Schedules the restoring of spell-changed blocks on the server's main thread. Each newUndo
 * variant filters out entries whose location is already in changedBlocks, so a block already
 * waiting on an undo is not captured a second time in its changed state. It then adds the
 * remaining blocks to changedBlocks and schedules an UndoThread after a delay in ticks, either
 * worlddamageundotime*20 or the wait given.
 */
package Squish000.MagicalWands.SpellDamageUndo;

import Squish000.MagicalWands.MagicalWands;
import Squish000.MagicalWands.PlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class Undo
{
	/**
	 * Blocks with an undo still scheduled; each UndoThread removes its own blocks when it runs.
	 */
	public static List<Block> changedBlocks = new ArrayList<Block>();
	//The undo tasks not yet run, aborted when the plugin is disabled
	public static List<UndoThread> pending = new CopyOnWriteArrayList<UndoThread>();
	public static void newUndo(List<Data> list)
	{
		list=filter(list);
		for(int i = 0; i < list.size(); i++)
		{
			changedBlocks.add(list.get(i).getBlock());
		}
		Runnable r = new UndoThread(list);
		MagicalWands.Myplugin.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWands.Myplugin, r, MagicalWands.worlddamageundotime*20);
	}
	public static void newUndo(List<Data> list, int wait)
	{
		list=filter(list);
		for(int i = 0; i < list.size(); i++)
		{
			changedBlocks.add(list.get(i).getBlock());
		}
		Runnable r = new UndoThread(list);
		MagicalWands.Myplugin.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWands.Myplugin, r, wait);
	}
	/**
	 * Same as newUndo with a wait, but returns the scheduled UndoThread so the caller can keep a
	 * reference to it.
	 */
	public static Runnable newUndo1(List<Data> list, int wait)
	{
		list=filter(list);
		for(int i = 0; i < list.size(); i++)
		{
			changedBlocks.add(list.get(i).getBlock());
		}
		Runnable r = new UndoThread(list);
		MagicalWands.Myplugin.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWands.Myplugin, r, wait);
		return r;
	}
	public static void newItemBlocker(UUID id)
	{
		PlayerListener.addEntityBlock(id);
	}
	public static void newUndo(List<Data> list, int radius, World world, Location loc)
	{
		// Dropped items near loc are cleared on the next tick, well before the block undo runs.
		Runnable getRidOfItems = new UndoItemDrops(radius,loc,world);
		MagicalWands.Myplugin.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWands.Myplugin, getRidOfItems);
		list=filter(list);
		for(int i = 0; i < list.size(); i++)
		{
			changedBlocks.add(list.get(i).getBlock());
		}
		Runnable r = new UndoThread(list);
		MagicalWands.Myplugin.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWands.Myplugin, r, MagicalWands.worlddamageundotime*20);
	}
	/**
	 * Mutates and returns the list passed in. Example: if changedBlocks holds a block at (1,2,3)
	 * and the list has two entries there, both are removed, and j-- keeps the index on the entry
	 * that shifts into the removed slot.
	 */
	private static List<Data> filter(List<Data> list)
	{
		for(int i = 0; i < changedBlocks.size(); i++)
		{
			for(int j = 0; j < list.size(); j++)
			{
				if(changedBlocks.get(i).getLocation().equals(list.get(j).getBlock().getLocation()))
				{
					list.remove(j);
					j--;
				}
			}
		}
		return list;
	}
}
