/*
 * Connects Bukkit events to the plugin's wand items and per-player records. Clicks made while
 * holding an item that WandDB recognises as a wand become spell cycling or casting, and other uses
 * of the wand are cancelled: hitting, entity interaction and placing. Other code can flag an
 * entity in one of two static UUID lists so that its later death or explosion leaves nothing
 * behind, and each flag is used up when its event fires. Login and quit add and remove the
 * player's record in MagicalWands, and login also schedules config warnings for players with the
 * reload permission.
 */
package Squish000.MagicalWands;

import Squish000.MagicalWands.CollDown.CoolDownHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	/**
	 * Static, so an entity can be flagged through the static adders without a listener instance.
	 * onEntityDeath reads and empties it.
	 */
	private static List<UUID> blockDropsList = new ArrayList<UUID>();
	/**
	 * Holds the UUIDs of exploding entities, not of dropped items. addEntityBlock fills it and
	 * onEntityExplodeEvent uses each entry up.
	 */
	private static List<UUID> itemsDropsList = new ArrayList<UUID>();
	private MagicalWands plugin;

	public PlayerListener(MagicalWands plugin) {
		setPlugin(plugin);
	}

	/**
	 * Marks an entity whose death should drop no items and no exp
	 * @param ent
	 */
	public static void addEntityBlockDrop(Entity ent) {
		blockDropsList.add(ent.getUniqueId());
	}

	/**
	 * Marks an entity whose explosion should drop nothing and clear the blocks it hits
	 * @param uuid
	 */
	public static void addEntityBlock(UUID uuid) {
		itemsDropsList.add(uuid);
	}

	/**
	 * For a flagged exploder, a yield of 0 stops broken blocks from dropping, and each block in
	 * the list is set to AIR directly, so the crater still appears with no items. Removing the
	 * matched UUID limits the flag to a single explosion.
	 */
	@EventHandler(priority = EventPriority.HIGH) 
	public void onEntityExplodeEvent(EntityExplodeEvent e) { 
		// An explosion with no source entity is left untouched.
		if (e.getEntity() != null) {
			for (int i=0; i < itemsDropsList.size(); i++) {
				if (e.getEntity().getUniqueId().equals(itemsDropsList.get(i))) {
					e.setYield(0);
					for (int j=0; j < e.blockList().size();j++) {
						e.blockList().get(j).setType(org.bukkit.Material.AIR);
					} 
					itemsDropsList.remove(i);
				}
			}
		}
	} 


	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerInteract(PlayerInteractEvent event) {

		// A click with an empty hand carries no item, so none of the wand logic applies.
		if (event.getItem() == null) return;

		if (WandDB.isAWand(event.getPlayer().getItemInHand())==true) {
			if (MagicalWands.legitWorld(event.getPlayer()) == true) {
				// In an allowed world, every wand click reports the wand to the player's record
				// before the click type is checked.
				MagicalWands.getPlayer(event.getPlayer().getName()).knowsAboutWand(event.getPlayer().getItemInHand());
				if (event.getAction()==Action.RIGHT_CLICK_AIR || event.getAction()==Action.RIGHT_CLICK_BLOCK) {
					//cycle spell
					MagicalWands.getPlayer(event.getPlayer().getName()).cycleSpell(event.getPlayer().getItemInHand());
					// Cancelling keeps the right click from also doing the item's normal use, or
					// placing against a block.
					event.setCancelled(true);
				} else if (event.getAction()==Action.LEFT_CLICK_AIR || event.getAction()==Action.LEFT_CLICK_BLOCK) {
						//use spell
					if (event.getPlayer().getTargetBlock(null, 100).getType() != org.bukkit.Material.AIR) {
						// A spell is cast only when the line of sight meets a non-air block within
						// 100 blocks. The target is that block's whole-number coordinates in the
						// player's world. Aiming at open sky does nothing and leaves the click
						// uncancelled.
						MagicalWands.getPlayer(event.getPlayer().getName()).useSpell(event.getPlayer().getItemInHand(), new Location(event.getPlayer().getWorld(),event.getPlayer().getTargetBlock(null, 100).getX(),event.getPlayer().getTargetBlock(null, 100).getY(),event.getPlayer().getTargetBlock(null, 100).getZ()));
						//set event cancelled so you cant place blocks or anything else like that
						event.setCancelled(true);
					}
				}
			}else {
				// Sent for every wand click in a world that is not allowed, right clicks included.
				event.getPlayer().sendMessage(ChatColor.RED +"You cannot not use magic in this world");
			}
		}


	}



	/**
	 * Right-clicking an entity while holding a wand is always cancelled.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		if (event.getPlayer().getItemInHand() != null) {
			if (WandDB.isAWand(event.getPlayer().getItemInHand())==true) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerPickUpItem(PlayerPickupItemEvent e) {
		// Picking up a wand item whose durability is above zero starts a cooldown checker for the
		// picker's record.
		if (WandDB.isAWand(e.getItem().getItemStack()) == true) {
			if (e.getItem().getItemStack().getDurability() > 0) {
			CoolDownHandler.newCoolDownChecker(MagicalWands.getPlayer(e.getPlayer().getName()));
			}
		}
	}

	/**
	 * Cancels damage dealt by players who hit with a wand in hand
	 * 
	 * @param event
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		// Only a player as direct damager is checked, so a projectile entity fired by a wand
		// holder does not reach this check.
		if (event.getDamager() instanceof Player) {
			Player sender = (Player) event.getDamager();
			if (sender.getItemInHand() != null) {
				if (WandDB.isAWand(sender.getItemInHand()) == true) {
					event.setCancelled(true);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerLogin(PlayerLoginEvent event) {
		// The record is stored under the player's name. onPlayerQuit removes it by the same name,
		// and the other handlers look it up that way.
		MagicalWands.addPlayer(event.getPlayer().getName(), event.getPlayer());
		final Player player = event.getPlayer();
		if (MagicalWands.permission.has(event.getPlayer(), "magicalspells.reload")) {
			if (MagicalWands.wandsupdated == true) {
				List<String> messages = new ArrayList<String>();
				messages.add(ChatColor.YELLOW + "[" + ChatColor.GREEN + "MagicalSpells" + ChatColor.YELLOW + "] " + ChatColor.GREEN + "You wandconfig is either outdated or edited, type '/ms update wandconfig' to update it");
				Runnable r = new AlertPlayer(player, messages);
				// The delays are in server ticks, so 20 is about one second. The missing-handlers
				// alert at 100 ticks therefore arrives after the wandconfig alert.
				getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(getPlugin(), r, 20L);
			}
			if (MagicalWands.missinghandlersuse == true) {
				// missinghandlers is filled by WandDB.checkforSpells.
				String s = MagicalWands.missinghandlers.toString();
				List<String> messages = new ArrayList<String>();
				messages.add(ChatColor.YELLOW + "[" + ChatColor.GREEN + "MagicalSpells" + ChatColor.YELLOW + "] " + ChatColor.GREEN + "You spellconfig is not implementing these handlers" + ChatColor.YELLOW +" " + s);
				messages.add(ChatColor.YELLOW + "[" + ChatColor.GREEN + "MagicalSpells" + ChatColor.YELLOW + "] " + ChatColor.GREEN + "Type '/ms update spellconfig' to add in the missing spells");
				Runnable r = new AlertPlayer(player, messages);
				getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(getPlugin(), r, 100L);
			}

		}
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerQuit(PlayerQuitEvent event) {
		MagicalWands.removePlayer(event.getPlayer().getName());
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onEntityDeath(EntityDeathEvent event) {
		// The UUID is removed on its first death, so experience and drops are cleared only once
		// per flag.
		if (blockDropsList.contains(event.getEntity().getUniqueId())) {
			event.setDroppedExp(0);
			event.getDrops().clear();
			blockDropsList.remove(event.getEntity().getUniqueId());
		}
	}

	public MagicalWands getPlugin() {
		return plugin;
	}

	public void setPlugin(MagicalWands plugin) {
		this.plugin = plugin;
	}

}
