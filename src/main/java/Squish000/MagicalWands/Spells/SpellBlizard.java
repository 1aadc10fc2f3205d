/*
 * Freezes living entities around the caster and scatters single ice blocks nearby, all within one
 * call to start1. start1 finds entities within size blocks of the sender and hands each to bubble,
 * which builds a shell around it. It then calls randomPillar size times. When
 * MagicalWands.spellUndoDamage is on, both helpers record each block they change as Data before
 * changing it and register the records through Undo.newUndo. The spell is marked not running
 * before start1 returns, and tick and finish1 are empty.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.MagicalWands;
import Squish000.MagicalWands.SpellDamageUndo.Data;
import Squish000.MagicalWands.SpellDamageUndo.Undo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpellBlizard extends Spell {
	
	private Location target; /** The location of the potion. */
	private final double size; /** The size of the potion effect. */
	public static int potionID = 21; /** Determines the effect. */
	
	/**
	 * The Constructor. Sets the information once.
	 */
	
	public SpellBlizard(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {
		
	}

	@Override
	public void finish1() {
		
	}

	@Override
	public void start1() {
		
		// The creature only supplies a center for getNearbyEntities. It is spawned at the sender's
		// feet, not at target, and is removed at once; the query below is still made from it.
		LivingEntity entity = getWorld().spawnCreature(getSender().getLocation(), EntityType.CHICKEN);
		entity.remove();
		
		// size is half the box width on each axis, so size 5 searches about 10 blocks across
		// around the sender.
		List<Entity> nearby = entity.getNearbyEntities(size, size, size);
		nearby = filter(nearby, false);
		
		for (int i = 0; i < nearby.size(); i++)
		{
			// Null entries, the caster and non-living entities are skipped, so only creatures and
			// other players get encased.
			if (nearby.get(i) != null && nearby.get(i) != getSender() && nearby.get(i) instanceof LivingEntity)
			{
				bubble(nearby.get(i).getLocation().getBlockX(), nearby.get(i).getLocation().getBlockY(), nearby.get(i).getLocation().getBlockZ(), getWorld());
			}
		}
		Random random = new Random();
		// Runs once per started unit of size: size 3 and size 2.5 both give 3 calls, and each call
		// gets radius (int)size, which is 3 and 2 respectively.
		for (int i = 0; i < size; i++)
		{
			randomPillar(random, (int)size, getSender().getLocation());
		}
		setRunning(false);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(.5, 0, .5), Effect.POTION_BREAK, potionID);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(.5, 0, .5), Effect.POTION_BREAK, potionID);
		
	}
	
	/**
	 * Places one ice block at a random air position around the center. Gives up after as many
	 * tries as the cube has positions, so a center with no air round it cannot hold the server.
	 */
	
	private void randomPillar(Random random, int radius, Location center)
	{
		boolean done = false;
		// The cap is (2*radius)^3, the number of positions the offsets can reach. With radius 0 or
		// less the cap is not positive, so no try runs and nextInt is never called with a bound it
		// would reject.
		for (int tries = 0; !done && tries < 8 * radius * radius * radius; tries++)
		{
			// nextInt(2r) - r yields offsets from -r to r-1; radius 3 picks from -3 to 2, one
			// block short on the positive side.
			int x = (random.nextInt(radius*2) - radius) + center.getBlockX();
			int y = (random.nextInt(radius*2) - radius) + center.getBlockY();
			int z = (random.nextInt(radius*2) - radius) + center.getBlockZ();
			
			if (getWorld().getBlockAt(x, y, z).getType() == Material.AIR)
			{
				// Stopping at the first air hit means each call places at most one block.
				done = true;
				List<Data> data = new ArrayList<Data>();
				if (MagicalWands.spellUndoDamage)
				{
					// The old type must be read before setType below, or the record would hold ice
					// as the original.
					data.add(new Data(getWorld().getBlockAt(x, y, z), getWorld().getBlockAt(x, y, z).getType(), Material.ICE));
				}
				getWorld().getBlockAt(x, y, z).setType(Material.ICE);
				if (MagicalWands.spellUndoDamage)
				{
					Undo.newUndo(data);
				}
			}
		}
	}
	
	/**
	 * Surrounds the given position with ice and fills it with water. 
	 */
	
	private void bubble(int blockX, int blockY, int blockZ, World w) {
		// All changes from one call share this list, so one shell is registered as a single undo.
		List<Data> data = new ArrayList<Data>();
		// A position is changed and recorded only when its type id is 0; other blocks are left
		// untouched.
		if (w.getBlockAt(blockX + 1, blockY, blockZ).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX + 1, blockY, blockZ), w
						.getBlockAt(blockX + 1, blockY, blockZ).getType(),
						Material.ICE));
			}
			w.getBlockAt(blockX + 1, blockY, blockZ).setTypeId(79);
		}
		if (w.getBlockAt(blockX - 1, blockY, blockZ).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX - 1, blockY, blockZ), w
						.getBlockAt(blockX - 1, blockY, blockZ).getType(),
						Material.ICE));
			}
			w.getBlockAt(blockX - 1, blockY, blockZ).setTypeId(79);
		}
		if (w.getBlockAt(blockX, blockY, blockZ + 1).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX, blockY, blockZ + 1), w
						.getBlockAt(blockX, blockY, blockZ + 1).getType(),
						Material.ICE));
			}
			w.getBlockAt(blockX, blockY, blockZ + 1).setTypeId(79);
		}
		if (w.getBlockAt(blockX, blockY, blockZ - 1).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX, blockY, blockZ - 1), w
						.getBlockAt(blockX, blockY, blockZ - 1).getType(),
						Material.ICE));
			}
			w.getBlockAt(blockX, blockY, blockZ - 1).setTypeId(79);
		}
		if (w.getBlockAt(blockX + 1, blockY + 1, blockZ).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX + 1, blockY + 1, blockZ),
						w.getBlockAt(blockX + 1, blockY + 1, blockZ).getType(),
						Material.ICE));
			}
			w.getBlockAt(blockX + 1, blockY + 1, blockZ).setTypeId(79);
		}
		if (w.getBlockAt(blockX - 1, blockY + 1, blockZ).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX - 1, blockY + 1, blockZ),
						w.getBlockAt(blockX - 1, blockY + 1, blockZ).getType(),
						Material.ICE));
			}
			w.getBlockAt(blockX - 1, blockY + 1, blockZ).setTypeId(79);
		}
		if (w.getBlockAt(blockX, blockY + 1, blockZ + 1).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX, blockY + 1, blockZ + 1),
						w.getBlockAt(blockX, blockY + 1, blockZ + 1).getType(),
						Material.ICE));
			}
			w.getBlockAt(blockX, blockY + 1, blockZ + 1).setTypeId(79);
		}
		if (w.getBlockAt(blockX, blockY + 1, blockZ - 1).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX, blockY + 1, blockZ - 1),
						w.getBlockAt(blockX, blockY + 1, blockZ - 1).getType(),
						Material.ICE));
			}
			w.getBlockAt(blockX, blockY + 1, blockZ - 1).setTypeId(79);
		}
		// The block two above caps the shell: four sides at y, four at y+1 and this one, nine
		// positions in all.
		if (w.getBlockAt(blockX, blockY + 2, blockZ).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX, blockY + 2, blockZ), w
						.getBlockAt(blockX, blockY + 2, blockZ).getType(),
						Material.ICE));
			}
			w.getBlockAt(blockX, blockY + 2, blockZ).setTypeId(79);
		}
		// The inner position at y+1 is handled last, after its sides and top, and is recorded as
		// STATIONARY_WATER. The entity's own position at y is not touched.
		if (w.getBlockAt(blockX, blockY + 1, blockZ).getTypeId() == 0) {
			if (MagicalWands.spellUndoDamage) {
				data.add(new Data(w.getBlockAt(blockX, blockY + 1, blockZ), w
						.getBlockAt(blockX, blockY + 1, blockZ).getType(),
						Material.STATIONARY_WATER));
			}
			w.getBlockAt(blockX, blockY + 1, blockZ).setTypeId(9);
		}
		// With the flag on, the list is registered even when no position qualified and it is
		// empty.
		if (MagicalWands.spellUndoDamage) {
			Undo.newUndo(data);
		}
	}

	public Location getTarget() {
		return target;
	}

	public void setTarget(Location target) {
		this.target = target;
	}

	public double getSize() {
		return size;
	}
	
	
}
