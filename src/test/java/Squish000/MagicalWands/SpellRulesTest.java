/*
 * Checks rules of single spells, each cast from an Admin wand selected by name or number, against
 * the output printed since the last mark.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.Test;

/** Rules of single spells, each cast from an admin wand, and of /ms spellset without a wand. */
public class SpellRulesTest extends HostTest {
	private void admin(String spell) {
		// The use.* permission lets any spell on the Admin wand be selected and cast.
		act("perm magicalspells.craft.admin", "perm magicalspells.overridecraft", "/ms craft admin", "perm magicalspells.use.*", "/ms spellset " + spell);
	}

	private int at(String fragment) {
		List<String> out = printed();
		// Gives the index of the first printed line that holds the fragment, or -1 if none does,
		// so tests can compare the order of lines.
		for (int i = 0; i < out.size(); i++) if (out.get(i).contains(fragment)) return i;
		return -1;
	}

	@Test
	public void freezeArrowIceAndWaterAreUndone() throws Exception {
		File f = new File(folder.getRoot(), "plugins/MagicalWands/settings.yml");
		// Cutting worlddamagetime from 5 to 1 and reloading makes the ice and water go back to air
		// within the waits below.
		Files.writeString(f.toPath(), Files.readString(f.toPath()).replace("worlddamagetime: 5", "worlddamagetime: 1"));
		act("perm magicalspells.reload", "/ms reload", "spawn PIG 4 64 0");
		admin("30");
		act("look 4 63 0", "left");
		await("AIR -> ICE", 3);
		await("AIR -> STATIONARY_WATER", 1);
		await("ICE -> AIR", 4);
		await("STATIONARY_WATER -> AIR", 1);
	}

	@Test
	public void oreCanGiveDiamondOreOrGlowstone() throws Exception {
		admin("Ore");
		act("look 3 63 0");
		// Ore's result varies, so it is cast up to 40 times until either block appears.
		for (int i = 0; i < 40 && !saw("-> DIAMOND_ORE") && !saw("-> GLOWSTONE"); i++) act("left");
		act("wait 2");
		assertTrue(saw("-> DIAMOND_ORE") || saw("-> GLOWSTONE"));
	}

	@Test
	public void spinTurnsNearbyEntities() throws Exception {
		act("spawn PIG 4 64 0");
		admin("Spin");
		act("look 4 63 0", "left");
		await(host.world.getEntities().get(1) + " teleported to 4.0 64.0 0.0 yaw -1.6 pitch 3.45", 2);
	}

	@Test
	public void nofallLetsTheServerTick() throws Exception {
		admin("4");
		act("look 3 63 0");
		// A sync task twelve ticks later prints Steve's fall distance; the asserts below place
		// that line after "Nofall is nearly out!", with -100000.0, and before "Nofall is running
		// out!", so the server kept ticking while Nofall ran.
		host.server.getScheduler().scheduleSyncDelayedTask(host.plugin, () -> Server.print("[test] tick, fall " + host.player.getFallDistance()), 12);
		act("left");
		await("Nofall out!", 6);
		assertTrue(at("Nofall is nearly out!") < at("[test] tick, fall -100000.0"));
		assertTrue(at("[test] tick") < at("Nofall is running out!"));
		assertTrue(at("Nofall is running out!") < at("Nofall out!"));
	}

	@Test
	public void spellsetWithoutWand() {
		act("/ms spellset Day");
		assertSaw("You're not holding a wand");
	}
}
