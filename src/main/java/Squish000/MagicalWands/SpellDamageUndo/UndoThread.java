/*
 * Restores the blocks recorded in a list of Data. For each entry whose block still has the spell's
 * material, it puts back the original material and data byte, then copies saved state into a fresh
 * block state and calls update() to write it. The constructor registers the task in Undo.pending.
 * run removes it from there, restores, and drops its blocks from Undo.changedBlocks so later
 * spells can capture them again. abort only restores and leaves both lists as they are.
 */
package Squish000.MagicalWands.SpellDamageUndo;

import java.util.List;

import org.bukkit.block.BrewingStand;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Furnace;
import org.bukkit.block.Jukebox;
import org.bukkit.block.NoteBlock;
import org.bukkit.block.Sign;

public class UndoThread implements Runnable
{
	private List<Data> blocks;
	public UndoThread(List<Data> list)
	{
		blocks=list;
		Undo.pending.add(this);
	}
	public void abort()
	{
		redoBlocks();
	}
	public void run()
	{
		Undo.pending.remove(this);
		redoBlocks();
		
		//Gets rid of blocks from the list of changed blocks
		for(int i = 0; i < blocks.size(); i++)
		{
			// Removal matches by Block equality, while Undo.filter compares locations.
			Undo.changedBlocks.remove(blocks.get(i).getBlock());
		}
	}
	private void redoBlocks()
	{
		Chest ch;
		Sign s;
		Furnace f;
		Dispenser d;
		Jukebox j;
		NoteBlock n;
		CreatureSpawner cs;
		BrewingStand bs;
		for(int i = 0; i < blocks.size(); i++)
		{
			// Blocks whose type no longer matches now are skipped, so a later change to them is
			// not overwritten.
			if(blocks.get(i).getBlock().getType()==blocks.get(i).getNow())
			{
				blocks.get(i).getBlock().setType(blocks.get(i).getOriginal());
				blocks.get(i).getBlock().setData(blocks.get(i).getOriginalData());
				if(blocks.get(i).getChest()!=null)
				{
					// The state is read again after setType, because the snapshot kept in Data
					// belongs to the block before the restore; update() writes the copied values
					// back.
					ch=(Chest)blocks.get(i).getBlock().getState();
					ch.getBlockInventory().setContents(blocks.get(i).getInven());
					ch.update();
				}
				else if(blocks.get(i).getSign()!=null)
				{
					s=(Sign)blocks.get(i).getBlock().getState();
					s.setLine(0, blocks.get(i).getSign().getLine(0));
					s.setLine(1, blocks.get(i).getSign().getLine(1));
					s.setLine(2, blocks.get(i).getSign().getLine(2));
					s.setLine(3, blocks.get(i).getSign().getLine(3));
					s.update();
				}
				else if(blocks.get(i).getFurnace()!=null)
				{
					f=(Furnace)blocks.get(i).getBlock().getState();
					f.getInventory().setContents(blocks.get(i).getInven());
					// The furnace's progress comes from the snapshot, while its items come from
					// the separately saved inventory copy.
					f.setBurnTime(blocks.get(i).getFurnace().getBurnTime());
					f.setCookTime(blocks.get(i).getFurnace().getCookTime());
					f.update();
				}
				else if(blocks.get(i).getDispenser()!=null)
				{
					d=(Dispenser)blocks.get(i).getBlock().getState();
					d.getInventory().setContents(blocks.get(i).getInven());
					d.update();
				}
				else if(blocks.get(i).getJuke()!=null)
				{
					j=(Jukebox)blocks.get(i).getBlock().getState();
					j.setPlaying(blocks.get(i).getJuke().getPlaying());
					j.update();
				}
				else if(blocks.get(i).getNote()!=null)
				{
					n=(NoteBlock)blocks.get(i).getBlock().getState();
					n.setNote(blocks.get(i).getNote().getNote());
					n.update();
				}
				else if(blocks.get(i).getSpawner()!=null)
				{
					cs=(CreatureSpawner)blocks.get(i).getBlock().getState();
					cs.setSpawnedType(blocks.get(i).getSpawner().getSpawnedType());
					cs.update();
				}
				else if(blocks.get(i).getStand()!=null)
				{
					bs=(BrewingStand)blocks.get(i).getBlock().getState();
					bs.setBrewingTime(blocks.get(i).getStand().getBrewingTime());
					bs.getInventory().setContents(blocks.get(i).getInven());
					bs.update();
				}
			}
		}
	}
}
