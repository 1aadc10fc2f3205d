// Stand-in for Bukkit's BlockState: a snapshot of a block that update() writes back.
package org.bukkit.block;

import org.bukkit.Server;
import org.bukkit.inventory.Inventory;

public class BlockState implements Cloneable {
	protected Block block;
	protected Inventory inventory;

	public Block getBlock() { return block; }

	/** A snapshot of this state for the given block, with its own copy of the contents. */
	public BlockState copyFor(Block b) {
		try {
			BlockState c = (BlockState) super.clone();
			c.block = b;
			if (inventory != null) {
				c.inventory = new Inventory(inventory.getContents().length, b.getType() + " at " + b);
				c.inventory.setContents(inventory.getContents());
			}
			return c;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean update() {
		block.getWorld().putState(this);
		Server.print("[world] block " + block + " " + block.getType() + " state updated");
		return true;
	}
}
