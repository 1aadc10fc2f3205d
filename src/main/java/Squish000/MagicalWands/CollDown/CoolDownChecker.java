package Squish000.MagicalWands.CollDown;

import org.bukkit.inventory.ItemStack;

public class CoolDownChecker implements Runnable
{
	private short previous;
	private ItemStack item;
	private int time;
	public CoolDownChecker(short previous, ItemStack item, int time)
	{
		this.previous = previous;
		this.item = item;
		this.time = time;
	}
	public void run()
	{
		// A running CoolDown lowers the durability every 250 ms; if it stays put, nothing is
		// regenerating the wand, so a new cooldown is started.
		try{Thread.sleep(1000);}catch (InterruptedException e){e.printStackTrace();}
		if(item.getDurability() == previous)
		{
			CoolDownHandler.newCoolDown(item, time);
		}
	}
}
