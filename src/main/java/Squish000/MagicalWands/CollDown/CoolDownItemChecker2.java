package Squish000.MagicalWands.CollDown;

import Squish000.MagicalWands.MagicalPlayer;

public class CoolDownItemChecker2 implements Runnable
{
	private MagicalPlayer player;
	public CoolDownItemChecker2(MagicalPlayer player)
	{
		this.player = player;
	}
	public void run()
	{
		// Sleeps at least once, so a picked-up item has reached the inventory before it is read.
		do
		{
			try{Thread.sleep(250);}catch (InterruptedException e){e.printStackTrace();}
		}
		while(!player.hasLoaded());
		player.checkForUnWorkedWands();
	}
}
