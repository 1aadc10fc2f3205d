/*
 * Drives the /ms commands as Steve through the example host and checks the exact chat lines sent
 * to him and the contents of his inventory. Asserts compare against the output printed since the
 * last mark, so a mark between batches of acts keeps earlier messages from satisfying later
 * asserts. Crafting tests give items by id and data, run /ms craft, and then read back what stayed
 * in the inventory.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CommandsTest extends HostTest {
	/** Asserts that Steve was sent each of these exact lines. */
	private void said(String... lines) {
		// A line matches only if it equals the whole printed line "[to Steve] " plus the text; on
		// failure the message lists everything printed since the mark.
		for (String line : lines) assertTrue("not said: " + line + "\n" + String.join("\n", printed()), printed().contains("[to Steve] " + line));
	}

	private int count(String fragment) {
		int n = 0;
		for (String line : printed()) if (line.contains(fragment)) n++;
		return n;
	}

	private List<ItemStack> items() {
		List<ItemStack> l = new ArrayList<ItemStack>();
		// getContents holds null for empty slots, and those are skipped so that every stack
		// counted is a real one.
		for (ItemStack s : host.player.getInventory().getContents()) if (s != null) l.add(s);
		return l;
	}

	private int amount(int id, int data) {
		int n = 0;
		// Sums the amounts across all stacks with the same id and data, so two stacks of 5 and 3
		// count as 8.
		for (ItemStack s : items()) if (s.getTypeId() == id && s.getDurability() == data) n += s.getAmount();
		return n;
	}

	@Test
	public void help() {
		act("/ms help");
		said("----MagicalSpells Help----", "/ms craft <wandname>     -crafts wands from materials");
	}

	@Test
	public void tips() {
		act("/ms tips");
		said("----MagicalSpells Tips----", "-Then you right click to cycle through the spells");
	}

	@Test
	public void version() {
		act("/ms version");
		said("MagicalSpells v1.0");
	}

	@Test
	public void wandlistPage() {
		act("op", "/ms wandlist 2");
		said("----Wand Craft List----  Page: 2", "Wand-  Dark", "Wand-  Nature", "Wand-  Electric", "Wand-  Admin");
		assertEquals(4, count("Wand-"));
	}

	@Test
	public void wandlistFiltersByPermissionAndRejectsBadPages() {
		act("perm magicalspells.craft.fire", "perm magicalspells.craft.electric", "/ms wandlist 1");
		said("Wand-  Fire", "Wand-  Electric");
		assertEquals(2, count("Wand-"));
		mark();
		act("/ms wandlist 3", "/ms wandlist x", "/ms wandlist");
		// Page 3 is out of range, "x" is not a number, and a missing page is refused as well, each
		// with the same syntax line.
		assertEquals(3, count("[to Steve] Syntax: /ms wandlist [pagenumber]"));
		assertNotSaw("Page");
		// The commands run on the server thread from the console, which holds no wand, and must
		// not end in an internal error.
		host.server.runSync(() -> {
			host.server.dispatchCommand(host.server.getConsoleSender(), "ms wandlist");
			host.server.dispatchCommand(host.server.getConsoleSender(), "ms spellset fire bolt");
		});
		assertNotSaw("internal error");
	}

	@Test
	public void craftlistShowsIngredientsAndNeededWand() {
		act("op", "/ms craftlist hellfire");
		said("Ingredients for Wand <Hellfire> are:", "   - 2 blaze powder", "   - 1 lava bucket", "   - 2 diamond", "You also need the wand Fire");
	}

	@Test
	public void craftTakesIngredientsAndNeededWand() {
		act("perm magicalspells.craft.fire", "perm magicalspells.craft.hellfire", "perm magicalspells.craft.air", "give 288 4", "give 280 2", "give 368",
				"/ms craft air", "give 377 2", "give 327", "give 264 2", "/ms craft hellfire");
		// Hellfire is refused at first; it succeeds only after the Fire wand has been crafted.
		said("You crafted a Air wand!", "Error: you do not have the correct ingredients");
		act("give 369 2", "give 263 4", "give 266", "/ms craft Fire", "/ms craft hellfire");
		said("You crafted a Fire wand!", "You crafted a Hellfire wand!");
		// Only two stacks remain after three crafts, so the Fire wand and every ingredient were
		// taken; the second stack carries FIRE_ASPECT at level 2.
		assertEquals(2, items().size());
		assertEquals(2, items().get(1).getEnchantmentLevel(Enchantment.FIRE_ASPECT));
	}

	@Test
	public void craftCountsStacksByDataAndShrinksOrClears() {
		act("perm magicalspells.craft.water", "give 326", "give 79 5", "give 79 3", "give 351:0 5", "give 351:4", "/ms craft water");
		// With only one stack of data 4, the recipe is not met, even though data 0 stacks of the
		// same id are present: stacks are counted by id and data together.
		said("Error: you do not have the correct ingredients");
		act("give 351:4 4", "/ms craft water");
		said("You crafted a Water wand!");
		// Worked counts: id 326 goes from 1 to 0 and is cleared, id 79 goes from 8 to 4 across two
		// stacks, data 0 of id 351 stays at 5, and data 4 shrinks from 5 to 3.
		assertEquals(0, amount(326, 0));
		assertEquals(4, amount(79, 0));
		assertEquals(5, amount(351, 0));
		assertEquals(3, amount(351, 4));
	}

	@Test
	public void craftOverrideAndErrors() {
		act("/ms craft", "/ms craft foo", "/ms craft fire");
		said("Error: did not specify a wand", "Error:  foo is not a wand", "No permission to use command: /ms craft  fire");
		act("perm magicalspells.craft.admin", "perm magicalspells.overridecraft", "/ms craft admin");
		said("You crafted a Admin wand!");
		assertEquals(1, items().size());
	}

	@Test
	public void listAndSpellErrors() {
		act("/ms craftlist fire", "/ms spelllist fire", "/ms spell heal");
		said("No permission to use command: /ms craftlist", "No permission to use command: /ms spelllist", "No permission to use command: /ms spell");
		mark();
		act("perm magicalspells.craftlist", "perm magicalspells.spelllist", "perm magicalspells.spelldesc", "/ms craftlist fire", "/ms spelllist fire",
				"/ms craftlist foo", "/ms spelllist foo", "/ms spelllist", "/ms spell foo", "/ms spell");
		// The list permissions alone do not open a wand's entry, and foo is reported as not a wand
		// by both craftlist and spelllist.
		said("No permission to use command: /ms craftlist  fire", "No permission to use command: /ms spelllist  fire", "Syntax: /ms spelllist [wandname]",
				"Error:  foo is not a spell", "Syntax: /ms spell [spellname]");
		assertEquals(2, count("Error:  foo is not a wand"));
	}

	@Test
	public void whatwand() {
		act("op", "/ms craft earth", "/ms whatwand", "give 3", "hold 1", "/ms whatwand");
		said("This wand is called: Earth", "Error: your held item is not a wand");
	}

	@Test
	public void spelllist() {
		act("perm magicalspells.spelllist", "perm magicalspells.use.earth", "/ms spelllist earth");
		said("Spells for Wand <Earth> are:", "   - Tomb", "   - Terra", "   - Ore", "   - Earth Arrow", "   - Erupt");
	}

	@Test
	public void spellDescription() {
		act("perm magicalspells.spelldesc", "/ms spell fire bolt", "/ms spell firebolt");
		said(" Fire Bolt: Shoots fireballs the way you look.", " Firebolt: Shoots fireballs the way you look.");
	}

	@Test
	public void spellsetByNameAndNumber() {
		act("op", "/ms craft fire", "/ms spellset combust", "/ms spellset 3", "right", "/ms spellset fire bolt", "/ms spellset foo", "/ms spellset");
		// "right" advances the selection from spell 3 to spell 4, and a spell name containing a
		// space still selects by name.
		said("Now using spell 2: Combust", "Now using spell 3: Nova", "Now using spell 4: Fire Resist", "Now using spell 1: Fire Bolt", "That's not a spell",
				"Syntax: /ms spell [spell number]");
	}
}
