/*
 * Records a block's material before and after a spell changed it, plus whatever UndoThread needs
 * to restore it. For chests, furnaces, brewing stands and dispensers that means a block state
 * snapshot and a copy of the slot contents. For signs, spawners, jukeboxes and note blocks only
 * the snapshot is kept. Any other block keeps only its raw data byte. Just one of these branches
 * runs, chosen by the block's type when the Data is built.
 */
package Squish000.MagicalWands.SpellDamageUndo;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BrewingStand;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Furnace;
import org.bukkit.block.Jukebox;
import org.bukkit.block.NoteBlock;
import org.bukkit.block.Sign;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Data
{
	/**
	 * Material to put back when the undo runs.
	 */
	private Material original;
	private Block block;
	/**
	 * Material the spell turned the block into; UndoThread restores only when the block still has
	 * this type.
	 */
	private Material now;
	/**
	 * Only captured for blocks outside the special types; it stays 0 for them, and UndoThread
	 * still writes it back.
	 */
	private byte originalData;
	private byte bs;
	/**
	 * At most one of these snapshots is non-null, the one matching the block's type at
	 * construction.
	 */
	private Chest chest;
	private Furnace furnace;
	private Sign sign;
	private BrewingStand stand;
	private Dispenser dispenser;
	private CreatureSpawner spawner;
	private Jukebox juke;
	private NoteBlock note;
	/**
	 * Saved slot contents for the four container types, with null for empty slots; null for every
	 * other type.
	 */
	private ItemStack[] inven;
	
	/**
	 * Reads block.getType() immediately, so it must run before the spell changes the block, or the
	 * special branches will not match.
	 */
	public Data(Block block, Material original, Material now)
	{
		this.block=block;
		this.original=original;
		setNow(now);
		if(block.getType()==Material.CHEST)
		{
			chest=(Chest)block.getState();
			// Each non-null stack is cloned so later changes to the live chest do not alter the
			// saved copy; empty slots are left null.
			ItemStack[] i = new ItemStack[chest.getBlockInventory().getContents().length];
			for(int j = 0; j < chest.getBlockInventory().getContents().length; j++)
			{
				if(chest.getBlockInventory().getContents()[j]==null)
				{
					continue;
				}
				else
				{
					i[j]=chest.getBlockInventory().getContents()[j].clone();
				}
			}
			// setInven clones the array once more, but the stacks inside it are not cloned again.
			setInven(i);
		}
		else if(block.getType()==Material.WALL_SIGN || block.getType()==Material.SIGN_POST)
		{
			sign=(Sign)block.getState();
		}
		else if(block.getType()==Material.FURNACE || block.getType()==Material.BURNING_FURNACE)
		{
			furnace=(Furnace)block.getState();
			ItemStack[] i = new ItemStack[furnace.getInventory().getContents().length];
			for(int j = 0; j < furnace.getInventory().getContents().length; j++)
			{
				if(furnace.getInventory().getContents()[j]==null)
				{
					continue;
				}
				else
				{
					i[j]=furnace.getInventory().getContents()[j].clone();
				}
			}
			setInven(i);
		}
		else if(block.getType()==Material.BREWING_STAND)
		{
			stand=(BrewingStand)block.getState();
			ItemStack[] i = new ItemStack[stand.getInventory().getContents().length];
			for(int j = 0; j < stand.getInventory().getContents().length; j++)
			{
				if(stand.getInventory().getContents()[j]==null)
				{
					continue;
				}
				else
				{
					i[j]=stand.getInventory().getContents()[j].clone();
				}
			}
			setInven(i);
		}
		else if(block.getType()==Material.DISPENSER)
		{
			dispenser=(Dispenser)block.getState();
			ItemStack[] i = new ItemStack[dispenser.getInventory().getContents().length];
			for(int j = 0; j < dispenser.getInventory().getContents().length; j++)
			{
				if(dispenser.getInventory().getContents()[j]==null)
				{
					continue;
				}
				else
				{
					i[j]=dispenser.getInventory().getContents()[j].clone();
				}
			}
			setInven(i);
		}
		else if(block.getType()==Material.MOB_SPAWNER)
		{
			spawner=(CreatureSpawner)block.getState();
		}
		else if(block.getType()==Material.JUKEBOX)
		{
			juke=(Jukebox)block.getState();
		}
		else if(block.getType()==Material.NOTE_BLOCK)
		{
			note=(NoteBlock)block.getState();
		}
		else
		{
			// Plain blocks need only the data byte, since setType on undo resets everything else.
			setOriginalData(block.getData());
		}
	}
	public BrewingStand getStand()
	{
		return stand;
	}
	public void setStand(BrewingStand stand)
	{
		this.stand = stand;
	}
	public Dispenser getDispenser()
	{
		return dispenser;
	}
	public void setDispenser(Dispenser dispenser)
	{
		this.dispenser = dispenser;
	}
	public CreatureSpawner getSpawner()
	{
		return spawner;
	}
	public void setSpawner(CreatureSpawner spawner)
	{
		this.spawner = spawner;
	}
	public Jukebox getJuke()
	{
		return juke;
	}
	public void setJuke(Jukebox juke)
	{
		this.juke = juke;
	}
	public NoteBlock getNote()
	{
		return note;
	}
	public void setNote(NoteBlock note)
	{
		this.note = note;
	}
	public Chest getChest()
	{
		return chest;
	}
	public void setChest(Chest chest)
	{
		this.chest = chest;
	}
	public Furnace getFurnace()
	{
		return furnace;
	}
	public void setFurnace(Furnace furnace)
	{
		this.furnace = furnace;
	}
	public Sign getSign()
	{
		return sign;
	}
	public void setSign(Sign sign)
	{
		this.sign = sign;
	}
	public Material getOriginal()
	{
		return original;
	}
	public void setOriginal(Material original)
	{
		this.original = original;
	}
	public Block getBlock()
	{
		return block;
	}
	public void setBlock(Block block)
	{
		this.block = block;
	}
	public Material getNow()
	{
		return now;
	}
	public void setNow(Material now)
	{
		this.now = now;
	}
	public byte getOriginalData()
	{
		return originalData;
	}
	public void setOriginalData(byte originalData)
	{
		this.originalData = originalData;
	}
	public byte getBs()
	{
		return bs;
	}
	public void setBs(byte bs)
	{
		this.bs = bs;
	}
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public ItemStack[] getInven()
	{
		return inven;
	}
	/**
	 * Array clone is shallow, so the stored array holds the same ItemStack objects that
	 * getContents returned.
	 */
	public void setInven(Inventory inven)
	{
		this.inven = inven.getContents().clone();
	}
	public void setInven(ItemStack[] inven)
	{
		this.inven = inven.clone();
	}
}
