/*
 * Checks where the wand may cast under WorldGuard regions, Factions claims and Towny towns set up
 * by the host, and that blocks broken by spells come back. reload() rewrites settings.yml and
 * picks Day again. casts() aims at a block and clicks, returning true on a cast and false on the
 * refusal, and fails if neither message shows.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.block.Furnace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Squid;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import com.massivecraft.factions.Board;
import com.palmergames.bukkit.towny.object.TownyUniverse;

public class WorldTest extends HostTest {
	@Before
	public void adminWand() {
		// The claim lists are static, so without clearing them, claims from an earlier test would
		// still be found.
		Board.factions.clear();
		TownyUniverse.towns.clear();
		act("perm magicalspells.craft.admin", "perm magicalspells.overridecraft", "/ms craft admin", "perm magicalspells.use.*");
	}

	/** Writes the settings, reloads, and sets the wand to Day. */
	private void reload(String... kv) throws Exception {
		File f = new File(folder.getRoot(), "plugins/MagicalWands/settings.yml");
		String s = Files.readString(f.toPath());
		for (int i = 0; i < kv.length; i += 2) s = s.replaceAll("(?m)^" + kv[i] + ": .*$", kv[i] + ": " + kv[i + 1]);
		Files.writeString(f.toPath(), s);
		act("perm magicalspells.reload", "/ms reload", "/ms spellset Day");
	}

	private boolean casts(String target) {
		mark();
		act("look " + target, "left");
		if (saw("You casted")) return true;
		assertSaw("You cannot cast your magic here!");
		return false;
	}

	@Test
	public void worldGuardNeedsBuildRightsAtPlayerAndTarget() throws Exception {
		act("region 8 60 8 12 70 12 Steve");
		reload();
		assertTrue(casts("10 63 10"));
		act("region 2 60 2 4 70 4");
		// The memberless region 2..4 covers the target 3 63 3, so the cast is refused. 3 63 -3
		// lies outside it and is allowed.
		assertFalse(casts("3 63 3"));
		assertTrue(casts("3 63 -3"));
		act("region -1 60 -1 1 70 1");
		// Steve at 0.5 64 0.5 now stands in the new region -1..1, so even the outside target is
		// refused: build rights are needed at both the player and the target.
		assertFalse(casts("3 63 -3"));
	}

	@Test
	public void factionAreas() throws Exception {
		act("faction 2 60 2 4 70 4 safezone", "faction 2 60 -4 4 70 -2 peaceful", "faction -4 60 2 -2 70 4 peaceful Steve", "faction -4 60 -4 -2 70 -2 normal");
		reload();
		// A safe zone and a peaceful claim without Steve refuse the cast, while Steve's own
		// peaceful claim and a normal one allow it.
		assertFalse(casts("3 63 3"));
		assertFalse(casts("3 63 -3"));
		assertTrue(casts("-3 63 3"));
		assertTrue(casts("-3 63 -3"));
		reload("disablespellinallfactionarea", "true");
		// With the setting on, the normal claim refuses too. overridefaction then allows even the
		// safe zone.
		assertFalse(casts("-3 63 -3"));
		act("perm magicalspells.overridefaction");
		assertTrue(casts("3 63 3"));
	}

	@Test
	public void townyTowns() throws Exception {
		host.player.setDisplayName("[Mayor] Steve");
		act("town 2 60 2 4 70 4 nopvp", "town 2 60 -4 4 70 -2 pvp", "town -4 60 2 -2 70 4 pvp Steve");
		reload();
		// Messages still reach Steve by name, though his display name now carries a prefix.
		assertSaw("[to Steve] Now using spell");
		// The no-pvp town refuses and the pvp town allows. With disablespellsinalltowns, only
		// Steve's own town still allows.
		assertFalse(casts("3 63 3"));
		assertTrue(casts("3 63 -3"));
		reload("disablespellsinalltowns", "true");
		assertFalse(casts("3 63 -3"));
		assertTrue(casts("-3 63 3"));
	}

	@Test
	public void spellDamageUndoneWithChestSignAndFurnace() throws Exception {
		reload("worlddamagetime", "1");
		Item[] item = new Item[1];
		host.server.runSync(() -> {
			// The chest, wall sign and furnace get contents and a line, so the undo has state to
			// restore, checked at the end.
			host.world.getBlockAt(6, 64, 0).setTypeId(54);
			Chest c = (Chest) host.world.getBlockAt(6, 64, 0).getState();
			c.getBlockInventory().setItem(0, new ItemStack(264, 3));
			c.update();
			host.world.getBlockAt(6, 64, 1).setTypeId(68);
			Sign s = (Sign) host.world.getBlockAt(6, 64, 1).getState();
			s.setLine(0, "hello");
			s.update();
			host.world.getBlockAt(7, 64, 0).setTypeId(62);
			Furnace f = (Furnace) host.world.getBlockAt(7, 64, 0).getState();
			f.getInventory().setItem(0, new ItemStack(15, 2));
			f.update();
			item[0] = host.world.dropItem(new Location(host.world, 6, 65, -1), new ItemStack(4, 1));
		});
		act("/ms spellset Explosion");
		mark();
		act("look 6 64 0", "left");
		await("block 6 64 0 CHEST -> AIR", 2);
		await(item[0] + " removed", 2);
		await("block 6 64 1 WALL_SIGN state updated", 4);
		await("block 7 64 0 BURNING_FURNACE state updated", 1);
		// The blast must leave no dropped items: the nearby item is removed and none is spawned.
		assertNotSaw("spawned DROPPED_ITEM");
		assertEquals(Material.GRASS, host.world.getBlockAt(6, 63, 0).getType());
		assertEquals("3xDIAMOND", ((Chest) host.world.getBlockAt(6, 64, 0).getState()).getBlockInventory().getItem(0).toString());
		assertEquals("hello", ((Sign) host.world.getBlockAt(6, 64, 1).getState()).getLine(0));
		assertEquals("2xIRON_ORE", ((Furnace) host.world.getBlockAt(7, 64, 0).getState()).getInventory().getItem(0).toString());
	}

	@Test
	public void blastUndoneInFullWhenDisabled() throws Exception {
		act("/ms spellset Explosion", "look 6 63 0", "left");
		await("explosion broke", 3);
		act("perm magicalspells.reload", "/ms reload");
		for (int x = 4; x <= 8; x++)
			for (int y = 61; y <= 63; y++)
				for (int z = -2; z <= 2; z++) assertFalse(x + " " + y + " " + z, host.world.getBlockAt(x, y, z).getType() == Material.AIR);
	}

	@Test
	public void mobsOfSpellsDropNothing() throws Exception {
		act("/ms spellset 32", "look 6 63 0", "left");
		Squid squid = null;
		for (int i = 0; i < 40 && squid == null; i++) {
			Thread.sleep(50);
			for (Entity e : host.world.getEntities()) if (e instanceof Squid) squid = (Squid) e;
		}
		Squid s = squid;
		host.server.runSync(() -> s.setHealth(0));
		assertSaw(s + " died, dropping [] and 0 exp");
	}
}
