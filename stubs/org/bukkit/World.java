// Stand-in for Bukkit's World: a flat world (bedrock at 0, stone to 59, dirt to 62, grass at 63) that
// remembers its changed blocks and block states, holds the entities and prints every change.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.BrewingStand;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Furnace;
import org.bukkit.block.Jukebox;
import org.bukkit.block.NoteBlock;
import org.bukkit.block.Sign;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class World {
	private final String name;
	private final Server server;
	private final Map<List<Integer>, int[]> blocks = new ConcurrentHashMap<List<Integer>, int[]>();
	private final Map<List<Integer>, BlockState> states = new ConcurrentHashMap<List<Integer>, BlockState>();
	private final List<Entity> entities = new CopyOnWriteArrayList<Entity>();
	private final Random random = new Random();
	private volatile long time;
	private volatile boolean storm;

	public World(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	public String getName() { return name; }
	public Server getServer() { return server; }
	public List<Entity> getEntities() { return new ArrayList<Entity>(entities); }
	/**
	 * Never wraps, since tick adds one forever, while Bukkit's getTime gives the time of day, 0 to
	 * 23999.
	 */
	public long getTime() { return time; }
	public boolean hasStorm() { return storm; }

	private static List<Integer> key(int x, int y, int z) { return List.of(x, y, z); }

	public int typeAt(int x, int y, int z) {
		int[] b = blocks.get(key(x, y, z));
		if (b != null) return b[0];
		return y < 0 || y > 63 ? 0 : y == 0 ? 7 : y <= 59 ? 1 : y <= 62 ? 3 : 2;
	}

	public byte dataAt(int x, int y, int z) {
		int[] b = blocks.get(key(x, y, z));
		return b == null ? 0 : (byte) b[1];
	}

	/** Sets a block; a new type drops the old block state and starts a fresh one for a container. */
	public void setBlock(int x, int y, int z, int type, byte data, boolean print) {
		int old = typeAt(x, y, z);
		blocks.put(key(x, y, z), new int[] { type, data });
		if (old != type) {
			states.remove(key(x, y, z));
			BlockState s = newState(Material.getMaterial(type));
			if (s != null) states.put(key(x, y, z), s.copyFor(getBlockAt(x, y, z)));
		}
		if (print) Server.print("[world] block " + x + " " + y + " " + z + " " + Material.getMaterial(old) + " -> " + Material.getMaterial(type) + (data != 0 ? ":" + data : ""));
	}

	private static BlockState newState(Material m) {
		if (m == Material.CHEST) return new Chest();
		if (m == Material.FURNACE || m == Material.BURNING_FURNACE) return new Furnace();
		if (m == Material.DISPENSER) return new Dispenser();
		if (m == Material.BREWING_STAND) return new BrewingStand();
		if (m == Material.SIGN_POST || m == Material.WALL_SIGN) return new Sign();
		if (m == Material.MOB_SPAWNER) return new CreatureSpawner();
		if (m == Material.JUKEBOX) return new Jukebox();
		if (m == Material.NOTE_BLOCK) return new NoteBlock();
		return null;
	}

	public BlockState stateAt(int x, int y, int z) {
		BlockState s = states.get(key(x, y, z));
		Block b = getBlockAt(x, y, z);
		return s != null ? s.copyFor(b) : new BlockState().copyFor(b);
	}

	public void putState(BlockState s) {
		Block b = s.getBlock();
		states.put(key(b.getX(), b.getY(), b.getZ()), s.copyFor(b));
	}

	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	public Block getHighestBlockAt(Location l) { return getHighestBlockAt(l.getBlockX(), l.getBlockZ()); }

	/** The air block above the highest block that is not air. */
	public Block getHighestBlockAt(int x, int z) {
		int y = 255;
		while (y > 0 && typeAt(x, y - 1, z) == 0) y--;
		return getBlockAt(x, y, z);
	}

	public void setTime(long time) {
		this.time = time;
		Server.print("[world] time " + time);
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
		Server.print("[world] storm " + storm);
	}

	public void playEffect(Location l, Effect effect, int data) {
		Server.print("[world] effect " + effect + " " + data + " at " + l);
	}

	/**
	 * The radius is ignored; Bukkit shows the effect only to players within it.
	 */
	public void playEffect(Location l, Effect effect, int data, int radius) { playEffect(l, effect, data); }

	/** Builds the stand-in class of that kind at the place. */
	public <T extends Entity> T spawn(Location l, Class<T> kind) {
		return spawn(l, kind, EntityType.of(kind));
	}

	public LivingEntity spawnCreature(Location l, EntityType type) {
		return (LivingEntity) spawn(l, type.getEntityClass(), type);
	}

	private <T extends Entity> T spawn(Location l, Class<T> kind, EntityType type) {
		try {
			T e = kind.getConstructor(World.class, Location.class).newInstance(this, l);
			e.setType(type);
			entities.add(e);
			Server.print("[world] spawned " + e + " at " + l);
			return e;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException(kind.getName(), ex);
		}
	}

	/**
	 * Spread is ignored, so the arrow flies straight along the direction; Bukkit adds a random
	 * spread.
	 */
	public Arrow spawnArrow(Location l, Vector direction, float speed, float spread) {
		Arrow a = spawn(l, Arrow.class);
		a.setVelocity(direction.clone().normalize().multiply(speed));
		return a;
	}

	public Item dropItem(Location l, ItemStack stack) {
		Item item = spawn(l, Item.class);
		item.setItemStack(stack);
		return item;
	}

	public void addEntity(Entity e) { if (!entities.contains(e)) entities.add(e); }
	public void removeEntity(Entity e) { entities.remove(e); }

	/** Entities within three blocks are hurt and set on fire. */
	public void strikeLightning(Location l) {
		// Returns nothing and spawns no lightning entity, where Bukkit returns the
		// LightningStrike; the damage and fire here are this stub's own.
		Server.print("[world] lightning at " + l);
		for (Entity e : entities) {
			if (e instanceof LivingEntity && e.getLocation().distance(l) <= 3) {
				e.setFireTicks(80);
				((LivingEntity) e).damage(5);
			}
		}
	}

	public boolean createExplosion(Location l, float power) {
		explode(null, l, power);
		// True even when a listener cancels the event, unlike Bukkit, which then returns false.
		return true;
	}

	/**
	 * Every block but bedrock within the power's radius is listed in EntityExplodeEvent; what the
	 * listeners leave becomes air, dropping its item at the event's yield, and entities in twice the
	 * radius are hurt.
	 */
	public void explode(Entity source, Location l, float power) {
		Server.print("[world] explosion at " + l + " power " + power);
		List<Block> hit = new ArrayList<Block>();
		int r = (int) Math.ceil(power);
		for (int i = -r; i <= r; i++)
			for (int j = -r; j <= r; j++)
				for (int k = -r; k <= r; k++) {
					Block b = getBlockAt(l.getBlockX() + i, l.getBlockY() + j, l.getBlockZ() + k);
					if (i * i + j * j + k * k <= power * power && b.getTypeId() != 0 && b.getTypeId() != 7) hit.add(b);
				}
		EntityExplodeEvent event = new EntityExplodeEvent(source, hit, power > 0 ? 1 / power : 0);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return;
		for (Block b : event.blockList()) {
			if (b.getTypeId() == 0) continue;
			if (random.nextFloat() < event.getYield()) dropItem(b.getLocation(), new ItemStack(b.getTypeId(), 1));
			setBlock(b.getX(), b.getY(), b.getZ(), 0, (byte) 0, false);
		}
		Server.print("[world] explosion broke " + event.blockList().size() + " blocks");
		for (Entity e : entities) {
			double d = e.getLocation().distance(l);
			if (e instanceof LivingEntity && d <= 2 * power) ((LivingEntity) e).damage((int) Math.ceil((1 - d / (2 * power)) * 4 * power));
		}
	}

	/** A trunk of logs with leaves at its top, on grass or dirt. */
	public boolean generateTree(Location l, TreeType type) {
		// The tree type is ignored and every tree has the same shape, unlike Bukkit's game
		// generators.
		Block base = getBlockAt(l);
		int below = base.getRelative(org.bukkit.block.BlockFace.DOWN).getTypeId();
		if (below != 2 && below != 3) return false;
		int x = base.getX(), y = base.getY(), z = base.getZ();
		for (int i = -2; i <= 2; i++)
			for (int j = 3; j <= 5; j++)
				for (int k = -2; k <= 2; k++) if (typeAt(x + i, y + j, z + k) == 0) setBlock(x + i, y + j, z + k, 18, (byte) 0, false);
		for (int j = 0; j < 5; j++) setBlock(x, y + j, z, 17, (byte) 0, false);
		Server.print("[world] tree grown at " + x + " " + y + " " + z);
		return true;
	}

	/** One tick: time passes and each entity moves. */
	public void tick() {
		time++;
		for (Entity e : entities) e.tick();
	}
}
