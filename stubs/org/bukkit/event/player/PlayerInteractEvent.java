// Stand-in for Bukkit's PlayerInteractEvent: a click with the held item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Action action;

	public PlayerInteractEvent(Player player, Action action) {
		this.player = player;
		this.action = action;
	}

	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	/**
	 * Reads the hand anew at each call, where Bukkit keeps the item held at the click.
	 */
	public ItemStack getItem() { return player.getItemInHand(); }
	public void setCancelled(boolean cancel) { cancel(cancel); }
}
