/*
 * Starts, stops and reloads the plug-in in example hosts and checks the files it writes, its
 * console and chat output, and how edits to settings.yml and config.yml take effect. Helpers read
 * and write files under plugins/MagicalWands of the current root. swap replaces the whole host and
 * marks the output first, so only the new start's lines are seen.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Squish000.MagicalWands.Updater.UpdateChecker;

import host.ExampleHost;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class StartStopTest extends HostTest {
	private File file(String name) {
		return new File(folder.getRoot(), "plugins/MagicalWands/" + name);
	}

	private YamlConfiguration config() {
		return YamlConfiguration.loadConfiguration(file("config.yml"));
	}

	private void write(String name, String text) throws Exception {
		Files.write(file(name).toPath(), text.getBytes());
	}

	private void edit(String path, Object value) throws Exception {
		YamlConfiguration c = config();
		c.set(path, value);
		// Loads config.yml, changes one path and saves it, so all other entries are kept.
		c.save(file("config.yml"));
	}

	/** Replaces the running host by a fresh one under root. */
	private void swap(File root, boolean vault) throws Exception {
		host.stop();
		host.server.shutdown();
		mark();
		host = new ExampleHost(root, vault);
		host.start("Steve");
	}

	private int count(String fragment) {
		int n = 0;
		for (String line : printed()) if (line.contains(fragment)) n++;
		return n;
	}

	private boolean updateQueued() throws Exception {
		Field f = UpdateChecker.class.getDeclaredField("taskId");
		f.setAccessible(true);
		// taskId is read from a private static field, hence the null target; isQueued tells
		// whether the update check is still scheduled.
		return host.server.getScheduler().isQueued(f.getInt(null));
	}

	@Test
	public void firstStartWritesFilesAndStarts() throws Exception {
		File root = folder.newFolder("fresh");
		swap(root, true);
		assertSaw("[MagicalWands] Writing new config.yml");
		File dir = new File(root, "plugins/MagicalWands");
		assertEquals("xp", YamlConfiguration.loadConfiguration(new File(dir, "settings.yml")).getString("costitemid"));
		// A fresh folder gets a settings.yml whose cost kind is xp and a config.yml that lists ten
		// wands.
		assertEquals(10, YamlConfiguration.loadConfiguration(new File(dir, "config.yml")).getStringList("WandList").size());
		assertNotSaw("Missing Handlers");
		assertNotSaw("outdated");
		assertNotSaw("Failed to load Vault");
		assertTrue(updateQueued());
		act("/magicalspells version", "op", "/ms craft fire", "right");
		assertSaw("[to Steve] MagicalSpells v1.0");
		assertSaw("[to Steve] Now using spell 2: Combust");
	}

	@Test
	public void withoutVaultDisablesItself() throws Exception {
		swap(folder.newFolder("novault"), false);
		assertSaw("[console] [MagicalSpells] Plugin disabled due to no Vault plugin located.");
		assertSaw("[console] [MagicalSpells] Please install Vault!!!");
		// Without Vault the plug-in turns itself off, so /ms is no longer a known command.
		assertFalse(host.plugin.isEnabled());
		act("/ms help");
		assertSaw("Unknown command");
	}

	@Test
	public void disableStopsUpdateCheck() throws Exception {
		assertTrue(updateQueued());
		host.server.runSync(host.plugin::onDisable);
		assertFalse(updateQueued());
		assertSaw("[MagicalWands] Reloading...");
	}

	@Test
	public void settingsCostKind() throws Exception {
		act("op", "/ms craft light", "food 2", "look 0 63 3");
		String[] kinds = { "xp", "hunger", "264", "hungerboth" };
		String[] said = { "You require 4 xp for this spell, you have 0.0 xp", "You require 4 hunger for this spell, you have 2 hunger",
				"You require 4 diamonds for this spell!", "You casted: Heal" };
		// Each pass writes one cost kind, marks, reloads and casts Heal with 2 food and no xp: xp
		// and hunger refuse and show the amount held, 264 refuses in diamonds, and hungerboth
		// casts.
		for (int i = 0; i < kinds.length; i++) {
			write("settings.yml", "costitemid: " + kinds[i] + "\n");
			mark();
			act("/ms reload", "left");
			assertSaw("[to Steve] " + said[i]);
		}
		// printed holds only the last pass, so the saturation 1.0 line and the absence of any food
		// line belong to hungerboth.
		assertSaw("Steve saturation 1.0");
		assertNotSaw("food");
	}

	@Test
	public void settingsMessageSwitches() throws Exception {
		write("settings.yml", "messageoncast: false\nmessageoncost: false\nmessageonoutofrange: false\n");
		// Three casts: one out of range, one short of xp, and one after gaining 5 xp; with all
		// three switches off none of their messages appear, yet the heal's REGENERATION shows.
		act("op", "/ms reload", "/ms craft light", "look 0 63 60", "left", "look 0 63 3", "left", "xp 5", "left");
		await("REGENERATION", 2);
		assertNotSaw("Out of range");
		assertNotSaw("You require");
		assertNotSaw("You casted");
	}

	@Test
	public void worldListRefusesCommandsAndClicks() throws Exception {
		write("settings.yml", "useworldlist: true\nWorlds:\n- world\n- nether\n");
		swap(folder.getRoot(), true);
		// Only a world that exists loads; while world is listed, commands still work.
		assertSaw("Unable to load the world: nether");
		act("op", "/ms help");
		assertSaw("Help");
		write("settings.yml", "useworldlist: true\nWorlds:\n- nether\n");
		host.player.getInventory().setItem(0, WandDB.wands.get("fire").getWand().clone());
		act("/ms reload");
		mark();
		act("/ms help", "right");
		// With only nether listed, both the command and the right click on the Fire wand are
		// refused, giving two lines and no help text or spell change.
		assertEquals(2, count("[to Steve] You cannot not use magic in this world"));
		assertNotSaw("Help");
		assertNotSaw("Now using");
	}

	@Test
	public void reloadReenablesOnce() throws Exception {
		act("/ms reload");
		assertSaw("[to Steve] No permission to use command: /ms reload");
		assertNotSaw("Reloading");
		act("op", "/ms craft fire", "/ms reload", "right");
		assertSaw("[to Steve] [MagicalSpells] Reloading...");
		assertSaw("~~~MagicalSpells~~~");
		// A single "Now using" line after the reload shows that the right click is handled once.
		assertEquals(1, count("Now using spell 2: Combust"));
	}

	@Test
	public void missingHandlerReportedThenSpellConfigUpdated() throws Exception {
		List<String> spells = config().getStringList("SpellList");
		spells.remove("Volt");
		edit("SpellList", spells);
		act("op", "/ms update spellconfig", "/ms reload", "quit", "join Alex", "quit", "join Steve");
		// Before the reload, the update reports the config as already updated, even though Volt
		// was removed from the file.
		assertSaw("[to Steve] Error: Config is already updated");
		assertSaw("[MagicalWands] Warning: Missing Handlers");
		String alert = "[to Steve] [MagicalSpells] You spellconfig is not implementing these handlers [Volt]";
		await(alert, 8);
		act("wait 20");
		// After waiting 20 more, exactly two alerts have reached Steve and none have reached Alex.
		assertEquals(2, count(alert));
		assertNotSaw("[to Alex]");
		mark();
		act("/ms update spellconfig", "/ms update spellconfig");
		// The first update adds Volt back to SpellList; the second finds nothing to add.
		assertEquals(1, count("[to Steve] [MagicalSpells] Added spell: Volt"));
		assertSaw("[to Steve] Error: Config is already updated");
		assertTrue(config().getStringList("SpellList").contains("Volt"));
		mark();
		act("/ms reload");
		assertNotSaw("Missing Handlers");
	}

	@Test
	public void outdatedWandConfigWarnedThenRewritten() throws Exception {
		edit("WandList", Arrays.asList("Air", "Fire"));
		edit("Wands.Fire.Materials", "1^3");
		edit("costitemid", 264);
		edit("disablespellinallfactionarea", true);
		act("/ms update wandconfig", "op", "/ms update", "/ms update foo", "/ms reload");
		assertSaw("[to Steve] No permission to use command: /ms update");
		assertSaw("[to Steve] Error with syntax, did not define the config");
		// "/ms update foo" gives the bare "Error with syntax" line, matched exactly, apart from
		// the longer message sent when no config is named.
		assertTrue(printed().contains("[to Steve] Error with syntax"));
		assertSaw("[SEVERE] [MagicalWands] The wandconfig is either outdated or edited.");
		// The reload logs the wandconfig as outdated and removes the costitemid and
		// disablespellinallfactionarea keys from config.yml.
		assertFalse(config().contains("costitemid") || config().contains("disablespellinallfactionarea"));
		await("[to Steve] [MagicalSpells] You wandconfig is either outdated or edited", 3);
		act("/ms update wandconfig");
		assertSaw("[to Steve] WARNING: This will overwrite any changes made to your config.yml");
		assertEquals(2, config().getStringList("WandList").size());
		act("/ms update wandconfig confirm");
		assertEquals(10, config().getStringList("WandList").size());
		// Confirm rewrites the default ten wands, and Fire's materials go back to
		// 2^369,4^263,1^266, the same ids and amounts given in the Fire crafting test.
		assertEquals("2^369,4^263,1^266", config().getString("Wands.Fire.Materials"));
		mark();
		act("/ms reload");
		assertNotSaw("outdated");
	}
}
