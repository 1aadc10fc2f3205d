/*
 * Moves a wand's durability value down toward zero on a background thread, sleeping a quarter
 * second between steps, so the change takes tickstillfinish*4 steps; each write is handed to the
 * server's main thread through setDurability.
 */
package Squish000.MagicalWands.CollDown;

import Squish000.MagicalWands.MagicalWands;

import org.bukkit.inventory.ItemStack;

public class CoolDown implements Runnable
{
	private ItemStack item;
	private int tickstillfinish;
	public CoolDown(int ticksleft, ItemStack wand)
	{
		this.tickstillfinish = ticksleft;
		item = wand;
	}
	@SuppressWarnings("deprecation")
	public CoolDown(int ticksleft,
			int itemslot)
	{
		this.tickstillfinish = ticksleft;
	}
	public void run()
	{
		// Example: with a max durability of 100 and 5 passed in, the step is 100/20 = 5, so a full
		// bar reaches zero in 20 quarter-second steps, about 5 seconds.
		double Step = (item.getType().getMaxDurability() - 1 + 1) / ((double)tickstillfinish*4);
		double next = item.getDurability();
		while(item.getDurability()>1)
		{
			next=next-Step;
			setDurability((short)next);
			try{Thread.sleep(250);}catch (InterruptedException e){e.printStackTrace();}
		}
		// The loop stops once the value is 1 or less, so the final write pins it to exactly 0.
		setDurability((short)0);
	}
	/** Sets the wand's durability on the server's main thread, which owns the inventory. */
	private void setDurability(final short durability)
	{
		MagicalWands.Myplugin.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWands.Myplugin, new Runnable()
		{
			public void run()
			{
				item.setDurability(durability);
			}
		});
	}
}
