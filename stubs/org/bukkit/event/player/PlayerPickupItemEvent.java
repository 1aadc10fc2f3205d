// Stand-in for Bukkit's PlayerPickupItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Has no setCancelled, though Bukkit's event can be cancelled.
 */
public class PlayerPickupItemEvent extends Event {
	private final Player player;
	private final Item item;

	public PlayerPickupItemEvent(Player player, Item item) {
		this.player = player;
		this.item = item;
	}

	public Player getPlayer() { return player; }
	public Item getItem() { return item; }
}
