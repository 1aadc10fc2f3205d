/*
 * Static entry points that each start a cooldown or checker runnable on its own new Java thread
 * rather than through the server scheduler; the two newCoolDown overloads build the same CoolDown.
 */
package Squish000.MagicalWands.CollDown;

import Squish000.MagicalWands.MagicalPlayer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CoolDownHandler
{
	/**
	 * The player argument is not used; this behaves exactly like the item-only overload.
	 */
	public static void newCoolDown(Player player, ItemStack item, int ticks)
	{
		Runnable r = new CoolDown(ticks, item);
		new Thread(r).start();
	}

	public static void newCoolDown(ItemStack item, int ticks)
	{
		Runnable r = new CoolDown(ticks, item);
		new Thread(r).start();
	}

	public static void newCoolDownChecker(short previous, ItemStack i, int id)
	{
		Runnable r = new CoolDownChecker(previous, i, id);
		new Thread(r).start();
	}

	public static void newCoolDownChecker(MagicalPlayer a)
	{
		Runnable r = new CoolDownItemChecker2(a);
		new Thread(r).start();
	}
}
