// Stand-in for Vault's Permission service: answers from the player's op flag and granted nodes.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {
	public boolean has(Player player, String node) {
		return player.isOp() || player.hasGranted(node);
	}
}
