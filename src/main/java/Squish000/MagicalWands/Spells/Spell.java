/*
 * Base for timed spell effects. run() has the Bukkit scheduler execute start1 on the server's main
 * thread and waits for it to finish. While the volatile running flag stays true, it queues tick on
 * the main thread and sleeps getTicke() milliseconds between queueings; afterwards it queues
 * finish1. Subclasses must set running to true in start1 to receive ticks; if they leave it false,
 * control goes straight to finish1.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.MagicalWands;
import Squish000.MagicalWands.WandDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Spell implements Runnable {
	private World world;
	private final Player sender;
	/**
	 * Volatile because tick, on the main thread, clears it while the loop in run reads it from the
	 * thread that called run.
	 */
	private volatile boolean running;
	private int CoolDown;
	public boolean damagePlayers;

	/**
	 * Milliseconds slept between queued ticks; subclasses may change it in start1.
	 */
	private long ticke = 500;

	public Spell(World w, Player sender) {
		setWorld(w);
		this.sender = sender;
		this.damagePlayers = WandDB.isWandDamgePlayers(sender);
	}
	
	/**
	 * Edits the given list in place and returns it. When damagePlayers is false it drops every
	 * Player and every non-living entity; i-- keeps the index on the element that slid into the
	 * removed slot.
	 */
	public List<Entity> filter2(List<Entity> list){
		if(damagePlayers)return list;
for(int i = 0; i < list.size(); i++){
		if(!(list.get(i) instanceof Player) && (list.get(i) instanceof LivingEntity)){
		}else list.remove(i--);
			
		}
		return list;
	}
	
	
	/**
	 * Unlike the three-argument overload, this one tells the sender in red when nothing survives.
	 */
	public List<Entity> filter(List<Entity> list,boolean b){
		filter2(list);
		List<Entity> a=filter3(list, b);
		
			
		if (a.size() > 0) {
		} else {
			sender.sendMessage("§cNo target found");
		}
				return a;
	}
	
	public List<Entity> filter(List<Entity> list,boolean b,boolean t){
		filter2(list);
		List<Entity> a=filter3(list, b);
		
		return a;
	}
	
	
	/**
	 * With b true it returns a new list holding only the Player entries; otherwise it returns the
	 * input list itself.
	 */
	private List<Entity> filter3(List<Entity> list, boolean b) {
		if(b){
			List<Entity> a=new ArrayList<Entity>();
			for(int i=0;i<list.size();i++){
				if((list.get(i) instanceof Player)){
				a.add(list.get(i));	
				}
			}
			return a;
		}
		return list;
	}

	@Override
	public void run() {
		// get() blocks until the main thread has run start1, so calling run on the main thread
		// would wait on a task that same thread must perform.
		final Future<String> returnFuture = MagicalWands.Myplugin.getServer()
				.getScheduler()
				.callSyncMethod(MagicalWands.Myplugin, new Callable<String>() {
					@Override
					public String call() {
						start1();
						return "Done";
					}

				});

		try {
			returnFuture.get(); // returns "Done" once the Callable has
								// finished.
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
		
		while (isRunning()) {
			MagicalWands.Myplugin.getServer().getScheduler()
					.scheduleSyncDelayedTask(MagicalWands.Myplugin, new Runnable() {
						@Override
						public void run() {
						tick();
						}
					});

			try {
				Thread.sleep(getTicke());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		MagicalWands.Myplugin.getServer().getScheduler()
		.scheduleSyncDelayedTask(MagicalWands.Myplugin, new Runnable() {
			@Override
			public void run() {
			finish1();
			}
		});
	}

	public void tick() {

	}

	public void finish1() {

	}

	public void start1() {

	}

	public Player getSender() {
		return sender;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public long getTicke() {
		return ticke;
	}

	public void setTicke(long ticke) {
		this.ticke = ticke;
	}

	public int getCoolDown() {
		return CoolDown;
	}

	public void setCoolDown(int coolDown) {
		CoolDown = coolDown;
	}

}
