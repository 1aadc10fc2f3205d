/*
 * Loads spell and wand definitions from the plugin config into static maps and lists, and offers
 * static helpers used by commands and listeners. The helpers recognise wand items, look up spells,
 * check and take crafting ingredients, and print lists to players. Building an instance rebuilds
 * all four static collections: it loads spells before wands, then compares spell handlers against
 * the bundled handlers.yml to set MagicalWands.missinghandlersuse and missinghandlers. Wands are
 * keyed by lowercased name1 and spells by name1 as written. The name lists keep config order for
 * paging and scans. Every static helper reads whatever the last constructor call built.
 */
package Squish000.MagicalWands;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Effect;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class WandDB {
	private MagicalWands plugin;
	/**
	 * Keys are lowercased name1 values. WandNames holds the same keys in WandList order.
	 */
	public static Map<String, WandInfo> wands = new HashMap<String, WandInfo>();
	public static List<String> WandNames = new ArrayList<String>();
	/**
	 * Keyed by name1 exactly as written in the config, case included. SpellNames keeps SpellList
	 * order.
	 */
	public static Map<String, SpellInfo> spells = new HashMap<String, SpellInfo>();
	public static List<String> SpellNames = new ArrayList<String>();
	
	public WandDB(MagicalWands plugin) {
		setPlugin(plugin);
		// The collections are static and outlive any instance, so clearing them first stops a
		// reload from adding every name twice.
		wands.clear();
		WandNames.clear();
		spells.clear();
		SpellNames.clear();
		
		// With defaultconfig set, both loads read the config's default values instead of the
		// file's.
		if (MagicalWands.defaultconfig == true) {
			MagicalWands.getLog().info("Using default config");
			loadSpells((FileConfiguration) plugin.getConfig().getDefaults());
			loadWands((FileConfiguration) plugin.getConfig().getDefaults());
		}else {
			loadSpells(plugin.getConfig());
			loadWands(plugin.getConfig());
		}
		
		// Must run after loadSpells, because it scans the spells just loaded.
		checkforSpells();
	}

	private void checkforSpells() {
		// handlers.yml is read from the plugin's own resources. Its Handlers list names every
		// handler expected to be used.
		InputStream defConfigStream = plugin.getResource("handlers.yml"); 
		YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
		List<String> Handlers = defConfig.getStringList("Handlers");
		
		for (int i=0; i < SpellNames.size(); i++) {
			List<String> name =  spells.get(SpellNames.get(i)).getHandlerlist();
			for (int j=0; j < name.size(); j++) {
				// Each handler named by any spell is struck out of the list, so what remains is
				// every handler no spell uses. Example: Handlers [a, b, c] with spells using a and
				// c leaves [b].
				if (Handlers.contains(name.get(j))==true) {
					Handlers.remove(name.get(j));
				}
				
			}
		}
		// An empty remainder clears the flag. Otherwise the flag and list are read by
		// PlayerListener.onPlayerLogin to warn permitted players.
		if (Handlers.size() <= 0) {
			MagicalWands.missinghandlersuse=false;
		}else {
			MagicalWands.missinghandlersuse=true;
			MagicalWands.getLog().info("Warning: Missing Handlers");
			MagicalWands.missinghandlers=Handlers;
		}
	}

	private void loadSpells(FileConfiguration config) {
		List<String> Spells = config.getStringList("SpellList");
		for (int i=0;i<Spells.size();i++) {
			String s = Spells.get(i).trim();
			// The handler value is comma-separated, for example "fire, smoke" becomes [fire,
			// smoke] after trimming.
			String[] t = config.getString("Spell."+s+".handler").split(",");
			ArrayList<String> handlers = new ArrayList<String>();
			for (int k=0;k<t.length;k++) {
				handlers.add(t[k].trim().replaceAll(",", ""));
			}
			SpellInfo spellinfo = new SpellInfo(handlers,config.getString("Spell."+s+".name1"),config.getInt("Spell."+s+".cost"),config.getString("Spell."+s+".description"),config);
			// Lookups elsewhere must use name1 with exactly this spelling and case.
			spells.put(config.getString("Spell."+s+".name1"), spellinfo);
			SpellNames.add(config.getString("Spell."+s+".name1"));
		}
	}

	public void loadWands(FileConfiguration config) {
		List<String> Wands = config.getStringList("WandList");
		for (int i=0;i<Wands.size();i++) {
			String s = Wands.get(i);
			// Optional keys fall back to defaults: overridecost and overridecooldown false,
			// WandsNeeded empty, targetplayers true, and costItemID MagicalWands.itemCostID.
			WandInfo w = new WandInfo(config.getInt("Wands."+s+".heldItem"),getEnchanmnet(config.getString("Wands."+s+".enchantment")),getEnchanmnetLevel(config.getString("Wands."+s+".enchantmentlevel")),config.getString("Wands."+s+".Materials"),config.getStringList("Wands."+s+".Spells"),config.getBoolean("Wands."+s+".overridecost",false),config.getBoolean("Wands."+s+".overridecooldown",false),config.getString("Wands."+s+".WandsNeeded",""),config.getBoolean("Wands."+s+".targetplayers",true),config.getInt("Wands."+s+".costItemID",MagicalWands.itemCostID));
			// Lowercased here, so every lookup in the wands map must use a lowercase key.
			wands.put(config.getString("Wands."+s+".name1").toLowerCase(),w);
			WandNames.add(config.getString("Wands."+s+".name1").toLowerCase());
		}
	}

	public int getEnchanmnetLevel(String string) {
		// Integer.parseInt throws NumberFormatException on a null or non-numeric value, which ends
		// loadWands at that wand.
		return Integer.parseInt(string);
	}

	public Enchantment getEnchanmnet(String string) {
		// Enchantment.getByName gives null for a name Bukkit does not know.
		return Enchantment.getByName(string.trim());
	}

	public MagicalWands getPlugin() {
		return plugin;
	}

	public void setPlugin(MagicalWands plugin) {
		this.plugin = plugin;
	}

	/**
	 * Page i shows up to six wands the sender may craft, after the (i-1)*6 such wands of the
	 * earlier pages. A wand without the magicalspells.craft.<name without spaces> permission is
	 * skipped and a later name fills its place.
	 */
	public static void sendCraftList(Player sender, int i) {
		sender.sendMessage("§r§e----§a§lWand Craft List§r§e----  Page: "+i);
		int count=0;
		int skip=(i-1)*6;
		
		for (int j=0;j<WandNames.size() && count <6;j++) {
			if (MagicalWands.permission.has(sender, "magicalspells.craft."+WandNames.get(j).replaceAll(" ", "")) && skip-- <= 0) {
				sender.sendMessage("§r§aWand-§e  "+WordUtils.capitalize(WandNames.get(j)));
				count++;
			}
		}
		sender.sendMessage("§eType /ms craftlist <wandname>  for the ingreidents needed");
		sender.sendMessage("§eType /ms spelllist <wandname>  for wands spells");
	}

	/**
	 * Compares trimmed names without regard to case.
	 */
	public static boolean isWandName(String string) {
		if (string == null) return false;
		if (string.equals("")) return false;
		
		for (int i=0; i < WandNames.size();i++) {
			if (WandNames.get(i).toUpperCase().trim().equals(string.toUpperCase().trim())) {
				return true;
			}
		}
		return false;
	}

	public static void sendIngredientsNeeded(Player sender, String string) {
		// The argument is trimmed and lowercased to match the keys built in loadWands.
		WandInfo w = wands.get(string.trim().toLowerCase());
		if (w != null) {
			String s = "§aIngredients for Wand§f <§e"+WordUtils.capitalize(string.trim())+"§f>§a are:";
			sender.sendMessage(s);
			for (int i=0;i < w.getIngredients().size();i++) {
				String s2 = "§l§e   -§r§e ";
				String s1 = w.getIngredients().get(i).getQuantity()+" "+w.getIngredients().get(i).getItemstack().getData().toString().replaceAll("_", " ");
				// The material text ends in a parenthesised data value. Cutting at the last "("
				// keeps the quantity and the name, for example "4 WOOD(0)" becomes "4 wood".
				s1=s1.substring(0,s1.lastIndexOf("(")).toLowerCase(); 
				s2+=s1;
				sender.sendMessage(s2);
			}
			if (w.isNeededWand()) {
				sender.sendMessage("§aYou also need the wand §e"+w.getNeededWandName());
			}
				
		}else {
			sender.sendMessage("Error 2:"+string.trim().toLowerCase()+"   please report this to the thread");
		}
	}

	public static boolean doesPlayerHaveItems(Player player, String string) {
		WandInfo w = wands.get(string.trim().toLowerCase());
		boolean ret=true;
		// Every ingredient is checked; the loop does not stop at the first shortage.
		for (int i=0;i<w.getIngredients().size();i++) {
			if (doesPlayerHaveItem(player,w.getIngredients().get(i))==false) {
				ret=false;
			}
		}
		// For a wand that needs another wand, a wand of the needed name must be in the inventory,
		// compared as spawnWandProcess does.
		if (w.isNeededWand()) {
			boolean t = false;
			ItemStack[] iStacks = player.getInventory().getContents();
			for (int i=0; i < iStacks.length; i++) {
				if (iStacks[i] != null) {
					if (WandDB.wandItemtoName(iStacks[i]).trim().toUpperCase().equals(w.getNeededWandName().trim().toUpperCase())) {
						t=true;
						break;
					}
				}
			}
			if (t==false) {
				ret=false;
			}
		}
		return ret;
	}

	/**
	 * Sums the amounts of every stack with the same type id and data value, so a quantity may be
	 * spread over several slots. Example: needing 5 with stacks of 3 and 4 gives 5-3-4 = -2, so
	 * the result is true.
	 */
	public static boolean doesPlayerHaveItem(Player player,
			Material material) {
		
		ItemStack inv[] = player.getInventory().getContents();
		int amount = material.getQuantity();
		for (int i=0;i < inv.length;i++) {
			if (inv[i] != null) {
				if (inv[i].getTypeId() == material.getItemstack().getTypeId()) {
					if (inv[i].getData().getData() == material.getItemstack().getData().getData()) {
						amount-=inv[i].getAmount();
					}
				}
			}
		}
		if (amount <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Only the first element word found in the name is counted, checked in the order shown, so
	 * "fire light" counts fire only. A name with none of these words and no "admin" counts as
	 * other. Items are taken without a fresh check, so doesPlayerHaveItems is meant to pass first.
	 */
	public static void spawnWandProcess(Player sender, String string) {
		if (string.toLowerCase().contains("air")) {
			MagicalWands.air++;
		}else if (string.toLowerCase().contains("fire")) {
			MagicalWands.fire++;
		}else if (string.toLowerCase().contains("water")) {
			MagicalWands.water++;
		}else if (string.toLowerCase().contains("earth")) {
			MagicalWands.earth++;
		}else if (string.toLowerCase().contains("light")) {
			MagicalWands.light++;
		}else if (string.toLowerCase().contains("dark")) {
			MagicalWands.dark++;
		}else if (string.toLowerCase().contains("nature")) {
			MagicalWands.nature++;
		}else if (string.toLowerCase().contains("electric")) {
			MagicalWands.electric++;
		}else if (string.toLowerCase().contains("admin")==false) {
			MagicalWands.other++;
		}
		WandInfo w = wands.get(string.trim().toLowerCase());
		for (int i=0; i < w.getIngredients().size();i++) {
			removePlayerItem(sender,w.getIngredients().get(i));
		}
		// Only the first slot whose wand name matches the needed name is cleared, ignoring case
		// and surrounding spaces.
		if (w.isNeededWand()) {
			ItemStack[] iStacks = sender.getInventory().getContents();
			boolean done = false;
			for (int i=0; i < iStacks.length; i++) {
				if (iStacks[i] != null) {
					if (done == false) {
						if (WandDB.wandItemtoName(iStacks[i]).trim().toUpperCase().equals(w.getNeededWandName().trim().toUpperCase())) {
							sender.getInventory().clear(i);
							done=true;
						}
					}
				}
			}
		}		
		ItemStack wand = w.getWand();
		sender.getInventory().addItem(wand);
		// The wand is added to the inventory, then passed to the player's record through
		// craftWand.
		MagicalWands.getPlayer(sender.getName()).craftWand(wand);
		// Five POTION_BREAK effects at eye level, using data values 1 to 5 and a radius of 2.
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 1,2);
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 2,2);
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 3,2);
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 4,2);
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 5,2);
		sender.sendMessage("§eYou crafted a §a"+WordUtils.capitalize(string.trim())+"§e wand!");
	}
	
	/**
	 * Works like spawnWandProcess but takes no ingredients and no needed wand, so the wand is
	 * given for free.
	 */
	public static void spawnAdminWandProcess(Player sender, String string) {
		if (string.toLowerCase().contains("air")) {
			MagicalWands.air++;
		}else if (string.toLowerCase().contains("fire")) {
			MagicalWands.fire++;
		}else if (string.toLowerCase().contains("water")) {
			MagicalWands.water++;
		}else if (string.toLowerCase().contains("earth")) {
			MagicalWands.earth++;
		}else if (string.toLowerCase().contains("light")) {
			MagicalWands.light++;
		}else if (string.toLowerCase().contains("dark")) {
			MagicalWands.dark++;
		}else if (string.toLowerCase().contains("nature")) {
			MagicalWands.nature++;
		}else if (string.toLowerCase().contains("electric")) {
			MagicalWands.electric++;
		}else if (string.toLowerCase().contains("admin")==false) {
			MagicalWands.other++;
		}
		WandInfo w = wands.get(string.trim().toLowerCase());		
		ItemStack wand = w.getWand();
		sender.getInventory().addItem(wand);
		MagicalWands.getPlayer(sender.getName()).craftWand(wand);
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 1,2);
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 2,2);
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 3,2);
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 4,2);
		sender.getWorld().playEffect(sender.getEyeLocation(), Effect.POTION_BREAK, 5,2);
		sender.sendMessage("§eYou crafted a §a"+WordUtils.capitalize(string.trim())+"§e wand!");
	}


	/**
	 * Walks the slots in order and takes from stacks with a matching type id and data value. A
	 * stack no larger than what is still owed is cleared; a larger one is shrunk. The loop stops
	 * once nothing is owed.
	 */
	public static void removePlayerItem(Player player, Material material) {
		ItemStack inv[] = player.getInventory().getContents();
		int amount = material.getQuantity();
		for (int i=0;i < inv.length;i++) {
			if (inv[i] != null) {
				if (inv[i].getTypeId() == material.getItemstack().getTypeId()) {
					if (inv[i].getData().getData() == material.getItemstack().getData().getData()) {
						if (inv[i].getAmount() <= amount) {
							player.getInventory().clear(i);
						}else {
							inv[i].setAmount(inv[i].getAmount() - amount);
							amount = 0;
						}
						amount-=inv[i].getAmount();
						if (amount < 0) {
							amount = 0;
						}
						if (amount == 0) {
							break;
						}
					}
				}
			}
		}
	}

	public static int getMaximumSpells(String string) {
		// The name is lowercased to match the wand keys.
		WandInfo wand = wands.get(string.toLowerCase());
		return wand.getSpellMax();
	}

	public static String getSpellNamefromID(int action, String wand) {
		// The wand name is used as a key unchanged, so it must already be lowercase.
		// getSpellfromID lowercases it itself.
		WandInfo w = wands.get(wand);
		return w.getSpellName(action);
	}

	/**
	 * A wand is recognised by its item type id plus the wand's enchantment at any level.
	 * wandItemtoName also requires a matching level, so an item can pass here and still map to
	 * "Error" there.
	 */
	public static boolean isAWand(ItemStack itemInHand) {
		for (int i=0;i<WandNames.size();i++) {
			if (itemInHand.getTypeId()==wands.get(WandNames.get(i).toLowerCase()).getItemIDofWand()) {
				if (itemInHand.containsEnchantment(wands.get(WandNames.get(i).toLowerCase()).getEnchantment()) == true) {
					return true;
				}
			}
		}
		return false;
	}

	public static String wandItemtoName(ItemStack itemInHand) {
		for (int i=0;i<WandNames.size();i++) {
			if (wands.get(WandNames.get(i)).getWand().getTypeId() == itemInHand.getTypeId()) {
				if (itemInHand.containsEnchantment(wands.get(WandNames.get(i)).getEnchantment()) == true) {
					if (itemInHand.getEnchantmentLevel(wands.get(WandNames.get(i)).getEnchantment()) == wands.get(WandNames.get(i)).getLevel()) {
						return WandNames.get(i);
					}
				}
			}
		}
		// "Error" is returned when no wand matches, so a caller comparing names or using it as a
		// key finds nothing.
		return "Error";
	}

	public static SpellInfo getSpellfromID(Integer spellId,String wand) { 
		WandInfo w = wands.get(wand.toLowerCase());
		String s = w.getSpellName(spellId);
		// Gives null when the wand's spell name has no entry in spells.
		return spells.get(s);
	}

	/**
	 * Checks a page number for sendCraftList: pages 1 to size/6 + 1 pass. With 13 wands, 13/6 = 2,
	 * so pages 1 to 3 are valid. With exactly 12 wands, page 3 also passes but lists nothing.
	 */
	public static boolean correctNumber(int i) {
		if (i > 0) {
			if ((i-1)<=(WandNames.size()/6)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isSpellName(String string) {
		if (string == null) return false;
		if (string.equals("")) return false;
		
		return spellNameOf(string) != null;
	}

	/**
	 * The name1 of the spell that the string names, or null.
	 */
	private static String spellNameOf(String string) {
		for (int i=0;i < SpellNames.size();i++) {
			// Ignores case and all spaces, so "Fire Ball" matches "fireball".
			if (SpellNames.get(i).toUpperCase().replaceAll(" ","").equals(string.toUpperCase().replaceAll(" ",""))) {
				return SpellNames.get(i);
			}
		}
		return null;
	}

	public static void sendSpells(Player sender, String string) {
		WandInfo w = wands.get(string.trim().toLowerCase());
		String s = "§aSpells for Wand§f <§e"+WordUtils.capitalize(string.trim())+"§f>§a are:";
		sender.sendMessage(s);
		// Lists the wand's castable spells in the order WandInfo keeps them.
		for (int i=0;i < w.getCastableSpells().size();i++) {
			String s2 = "§l§e   -§r§e ";
			s2 += w.getCastableSpells().get(i);
			sender.sendMessage(s2);
		}
		sender.sendMessage("§eType /ms spell <spellname> for the spells description");
	}

	public static void sendSpellDesc(Player sender, String string) {
		// Finds the spell as isSpellName matches it, so "fireball" finds "Fire Ball". On a miss
		// the error goes to the server log and the sender gets nothing.
		SpellInfo spell = spells.get(spellNameOf(string));
		if (spell == null) {
			MagicalWands.getLog().info("Error 3001 s:"+string.trim());
			return;
		}
		String s1 = "§e"+WordUtils.capitalize(string)+": §a"+spell.getDesc();
		sender.sendMessage(s1);
	}

	public static boolean isWandDamgePlayers(Player sender) {
		// Finds the held wand through wandItemtoName and returns its targetplayers setting, which
		// defaults to true.
		WandInfo w = wands.get(wandItemtoName(sender.getItemInHand()));
		return w.isTargetPlayers();
	}

}
