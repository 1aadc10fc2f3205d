/*
 * Checks wand handling on the host: cycling spells, casting with xp, item or hunger costs, and a
 * cooldown that shows as durability and falls back to 0. Each wand() call crafts one more wand,
 * and tests read the wands by slot in crafting order, the first in slot 0. settings() rewrites
 * settings.yml and reloads.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.bukkit.entity.LivingEntity;
import org.junit.Test;

public class WandUseTest extends HostTest {
	private void wand(String name) {
		act("perm magicalspells.craft." + name, "perm magicalspells.overridecraft", "/ms craft " + name);
	}

	private short dur(int slot) {
		return host.player.getInventory().getItem(slot).getDurability();
	}

	private void waitFor(BooleanSupplier done, double seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!done.getAsBoolean()) {
			// Fails with "timed out" once the deadline passes, checking every 50 ms.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	private void settings(String... kv) throws Exception {
		File f = new File(folder.getRoot(), "plugins/MagicalWands/settings.yml");
		String s = Files.readString(f.toPath());
		// Each key is used as a regex and replaces a whole line "key: value" at a line start. A
		// key not in the file leaves the file as it is, and an odd count of arguments throws.
		for (int i = 0; i < kv.length; i += 2) s = s.replaceAll("(?m)^" + kv[i] + ": .*$", kv[i] + ": " + kv[i + 1]);
		Files.writeString(f.toPath(), s);
		act("perm magicalspells.reload", "/ms reload");
	}

	@Test
	public void rightClickCyclesSpellsAndWraps() {
		wand("fire");
		act("perm magicalspells.use.fire", "right");
		assertSaw("Now using spell 2: Combust");
		for (int i = 0; i < 7; i++) act("right");
		assertSaw("Now using spell 1: Fire Bolt");
		// A nonzero durability marks the wand as still regenerating, so the next change of spell
		// is refused.
		host.player.getItemInHand().setDurability((short) 5);
		mark();
		act("right");
		assertSaw("You cannot change spell while the wand is regenerating");
		assertNotSaw("Now using spell");
	}

	@Test
	public void leftClickCastsTakesXpAndCoolsDown() throws Exception {
		wand("fire");
		act("perm magicalspells.use.fire", "xp 1", "look 3 63 0", "left");
		assertSaw("You casted: Fire Bolt");
		assertTrue(dur(0) > 24);
		assertEquals(0, host.player.getLevel());
		waitFor(() -> dur(0) == 0, 6);
		act("left");
		assertSaw("You require 4 xp for this spell, you have 1.0 xp");
	}

	@Test
	public void castNeedsPermissionAndRangeAdminWandSkipsCostAndCooldown() {
		wand("fire");
		act("xp 5", "look 3 63 0", "left");
		assertNotSaw("You casted");
		act("perm magicalspells.use.*", "look 70 63 0", "left");
		assertSaw("Out of range!");
		wand("admin");
		act("xp 0", "hold 1", "look 3 63 0", "/ms spellset Day", "left", "left");
		assertEquals(2, printed().stream().filter(l -> l.contains("You casted: Day")).count());
		assertEquals(0, dur(1));
		assertNotSaw("You require");
	}

	@Test
	public void costKinds() throws Exception {
		wand("electric");
		act("perm magicalspells.use.*", "look 6 63 0", "left");
		assertSaw("You require 3 redstones for this spell!");
		act("give 331 5", "give 331 5", "left");
		assertSaw("You casted: Lightning Strike");
		// Of the two stacks of 5 given, in slots 1 and 2, the cost of 3 comes from the first
		// alone, leaving 2 and 5.
		assertEquals(2, host.player.getInventory().getItem(1).getAmount());
		assertEquals(5, host.player.getInventory().getItem(2).getAmount());
		settings("costitemid", "hunger");
		wand("fire");
		act("hold 3", "food 2", "left");
		assertSaw("You require 4 hunger for this spell, you have 2 hunger");
		act("food 20", "left");
		assertEquals(16, host.player.getFoodLevel());
		settings("costitemid", "hungerboth");
		wand("light");
		mark();
		act("hold 4", "food 2", "left");
		assertSaw("You casted: Heal");
		assertEquals(1, host.player.getSaturation(), 0.01);
	}

	@Test
	public void cooldownSharedAsSettingsSay() throws Exception {
		act("xp 30", "perm magicalspells.use.*", "look 6 63 0");
		wand("fire");
		wand("fire");
		act("left");
		// Two fire wands sit in slots 0 and 1. By default, casting with one leaves the other
		// ready.
		assertEquals(0, dur(1));
		settings("universalcooldown", "true");
		wand("fire");
		wand("light");
		act("hold 2", "left");
		// With universal cooldown, casting the fire wand in slot 2 also puts the light wand in
		// slot 3 into cooldown.
		assertTrue(dur(3) > 700);
		settings("universalcooldown", "false", "samewandset", "true");
		wand("fire");
		wand("hellfire");
		wand("light");
		act("hold 4", "left");
		// With samewandset, slot 4's fire cast cools the hellfire wand in slot 5 but not the light
		// wand in slot 6.
		assertTrue(dur(5) > 20);
		assertEquals(0, dur(6));
		settings("samewandset", "false", "samewandcooldown", "true");
		wand("fire");
		wand("fire");
		wand("hellfire");
		act("hold 7", "left");
		// With samewandcooldown, slot 7's cast cools the other fire wand in slot 8, not the
		// hellfire wand in slot 9.
		assertTrue(dur(8) > 20);
		assertEquals(0, dur(9));
	}

	@Test
	public void regeneratingWandRegeneratesAfterLoginAndPickup() throws Exception {
		wand("fire");
		act("perm magicalspells.use.fire", "xp 30", "look 3 63 0", "left", "wait 50", "quit", "join Steve");
		waitFor(() -> dur(0) == 0, 6);
		act("/ms spellset 2", "left", "wait 50", "pickup");
		assertSaw("Now using spell 2: Combust");
		assertTrue(dur(0) > 0);
		waitFor(() -> dur(0) == 0, 6);
	}

	@Test
	public void hitAndInteractWithWandCancelled() {
		wand("fire");
		act("spawn PIG 2 64 0", "hit", "interact");
		// Index 1 is the pig, as Steve was added to the world at join.
		LivingEntity pig = (LivingEntity) host.world.getEntities().get(1);
		assertSaw("the hit on " + pig + " was cancelled");
		assertSaw("interaction with " + pig + " cancelled");
		assertEquals(20, pig.getHealth());
		act("hold 1", "hit", "interact");
		// With the empty slot 1 held, the hit goes through for the host's fixed 2 damage.
		assertEquals(18, pig.getHealth());
		assertSaw("interaction with " + pig + " done");
	}

	@Test
	public void loginAndQuitAddAndDropRecord() {
		act("join Alex");
		assertNotNull(MagicalWands.getPlayer("Alex"));
		act("quit");
		assertNull(MagicalWands.getPlayer("Alex"));
	}
}
