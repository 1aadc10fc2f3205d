// Stand-in for Bukkit's Block: a place in a stand-in world; its type, data and state live in the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public int getTypeId() { return world.typeAt(x, y, z); }
	public Material getType() { return Material.getMaterial(getTypeId()); }
	public byte getData() { return world.dataAt(x, y, z); }
	public void setType(Material type) { setTypeId(type.getId()); }
	public boolean setTypeId(int type) { world.setBlock(x, y, z, type, (byte) 0, true); return true; }
	public void setData(byte data) { world.setBlock(x, y, z, getTypeId(), data, true); }

	public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.dx, y + face.dy, z + face.dz); }

	/** A copy of the block's state: its container contents, sign lines and so on. */
	public BlockState getState() { return world.stateAt(x, y, z); }

	@Override
	public boolean equals(Object o) {
		return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
	}

	@Override
	public int hashCode() { return (x * 31 + y) * 31 + z; }

	@Override
	public String toString() { return x + " " + y + " " + z; }
}
