/*
 * Entry point of the spell-wand plugin. onEnable runs only when Vault is present. It registers the
 * listener and command executor, strips setting keys out of config.yml, and loads those settings
 * from settings.yml into static flags. It then detects the optional WorldGuard, Factions and Towny
 * plugins and starts metrics plotters that report and reset shared counters. The static checks
 * inCorrectRegion, testForFaction and legitWorld read those flags, so they give meaningful answers
 * only after onEnable has run. updateWandsConfig and updateSpellConfig rewrite config.yml from the
 * bundled defaults, and the new values take effect after a reload.
 */
package Squish000.MagicalWands;

import Squish000.MagicalWands.SpellDamageUndo.Undo;
import Squish000.MagicalWands.SpellDamageUndo.UndoThread;
import Squish000.MagicalWands.Updater.UpdateChecker;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MagicalWands extends JavaPlugin {
	/**
	 * Shared registry of tracked players, filled by addPlayer, searched by getPlayer and pruned by
	 * removePlayer, all by comparing names.
	 */
	public static ArrayList<MagicalPlayer> Players = new ArrayList<MagicalPlayer>();
	private static Logger log;
	private CommandManager commandManager;
	private WandDB WandsDataBase;
	private Towny Towny1;
	public static boolean disablespellinfactionsafezone;
	public static boolean useFactions;
	public static boolean useTowny;
	public static boolean disablespellinallfactionarea;
	public static boolean disablespellinpeacefulfactionarea;
	public static Factions Factions;
	public static boolean disablespellinfactionarea;
	public static boolean useworldlist;
	public static boolean samewandcooldown;
	public static boolean universalCooldown;
	public static boolean spellUndoDamage;
	public static WorldGuardPlugin WorldGuard;
	static boolean useWorldGuard;
	public static boolean castmessage;
	public static boolean rangemessage;
	/**
	 * Cost selector parsed from costitemid: -100 for xp, -10 for hunger, -11 for hungerboth, both
	 * or saturation; otherwise the value read as an integer item id.
	 */
	public static int itemCostID;
	public static int worlddamageundotime;
	public static boolean costmessage;
	public static boolean samewandset;
	public static Plugin Myplugin;
	/**
	 * Worlds where casting is allowed when useworldlist is set; cleared and rebuilt on every
	 * enable from the Worlds names.
	 */
	public static List<World> spellWorlds = new ArrayList<World> ();
	private FileConfiguration customConfig = null;
	private File customConfigFile = null;
	public static boolean defaultconfig;
	/**
	 * True when config.yml's WandList lacks at least one entry of the bundled default WandList;
	 * used to alert permitted players.
	 */
	public static boolean wandsupdated;
	/**
	 * Casts since the last metrics report; spellUsed increments it and the Spells plotter reads it
	 * and resets it to zero.
	 */
	public static int usedSpells;
	/**
	 * Handler values consulted by updateSpellConfig, which copies a default spell only when its
	 * handler is listed here.
	 */
	public static List<String> missinghandlers = new ArrayList<String> ();
	public static boolean missinghandlersuse;
	public static Permission permission = null;
	public static boolean disablespellsinalltowns;
	private static boolean disablespellsinnonpvptowns;
	/**
	 * Crafted-wand counters per element, each reported and zeroed by its own plotter in the Wands
	 * Crafted graph.
	 */
	public static int other = 0;
	public static int earth = 0;
	public static int light = 0;
	public static int dark = 0;
	public static int fire = 0;
	public static int water = 0;
	public static int nature = 0;
	public static int air = 0;
	public static int electric = 0;
	
	/**
	 * Disables and then re-enables this same instance, so onDisable aborts pending undo tasks
	 * before onEnable rereads every setting; the order matters because enabling first would leave
	 * the plugin disabled.
	 */
	public void reload()
	{
		getServer().getPluginManager().disablePlugin(MagicalWands.Myplugin);
		getServer().getPluginManager().enablePlugin(MagicalWands.Myplugin);
	}

	public void onEnable() 
	{
		// Set first because every later step logs through getLog.
		MagicalWands.setLog(getLogger());
		// Vault is required; without it the else branch reports to the console and disables the
		// plugin.
		if (getServer().getPluginManager().getPlugin("Vault") != null)
		{
			// Reset here so that a reload starts from an empty handler list and a cleared flag.
			missinghandlers = new ArrayList<String> ();
			missinghandlersuse = false;
			MagicalWands.getLog().info("~~~MagicalSpells~~~         #Nimbus42");
			getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
			MagicalWands.Myplugin = this;
			commandManager = new CommandManager(this);
			getCommand("magicalspells").setExecutor(commandManager);
			// The default config.yml is written only when none exists, and defaultconfig records
			// whether that happened.
			File fil = new File(getDataFolder(), "config.yml");
			if (!fil.exists())
			{
				MagicalWands.getLog().info("Writing new config.yml");
				getConfig().options().copyDefaults(true);
				saveConfig();
				defaultconfig = true;
			}
			else defaultconfig = false;
			// These setting keys are read from settings.yml below; any copies left in config.yml
			// are removed, then the file is saved once.
			checkanddel("messageoncast");
			checkanddel("messageoncost");
			checkanddel("messageonoutofrange");
			checkanddel("disablespellinallfactionarea");
			checkanddel("disablespellinpeacefulfactionarea");
			checkanddel("disablespellinfactionsafezone");
			checkanddel("disablespellsinalltowns");
			checkanddel("disablespellsinnonpvptowns");
			checkanddel("costitemid");
			checkanddel("worlddamagetime");
			checkanddel("useworldguardregions");
			checkanddel("spelldamageundo");
			checkanddel("universalcooldown");
			checkanddel("samewandcooldown");
			checkanddel("samewandset");
			checkanddel("useworldlist");
			checkanddel("Worlds");
			saveConfig();
			if (this.customConfigFile == null) 
			{
				this.customConfigFile = new File(this.getDataFolder(),"settings.yml");
			}
			// settings.yml comes from the data folder; when the jar bundles a settings.yml, it
			// becomes the defaults and any absent key is written back, so the reads below find
			// values.
			this.customConfig = YamlConfiguration.loadConfiguration(this.customConfigFile);
			InputStream defConfigStream = this.getResource("settings.yml");
			if(defConfigStream != null)
			{
			    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			    this.customConfig.setDefaults(defConfig);
			    this.customConfig.options().copyDefaults(true);
			    saveCustomConfig();
			}
			// Players already online at enable time are registered here, which covers a reload
			// while people are connected.
			for (int i = 0; i < getServer().getOnlinePlayers().length; i++)
			{
				addPlayer(getServer().getOnlinePlayers()[i].getName(), getServer().getOnlinePlayers()[i]);
			}
			// The plugin version must parse as a double, for example "2.5"; a value such as
			// "2.5.1" makes Double.parseDouble throw.
			this.updateChecker(Double.parseDouble(getDescription().getVersion()), this);
			refrehsallPlayer();
			costmessage = this.customConfig.getBoolean("messageoncost");
			MagicalWands.castmessage = this.customConfig.getBoolean("messageoncast");
			rangemessage = customConfig.getBoolean("messageonoutofrange");
			disablespellinallfactionarea = customConfig.getBoolean("disablespellinallfactionarea");
			disablespellinpeacefulfactionarea = customConfig.getBoolean("disablespellinpeacefulfactionarea");
			MagicalWands.disablespellinfactionsafezone = customConfig.getBoolean("disablespellinfactionsafezone");
			// The comparisons ignore case: "XP" gives -100, "Both" gives -11, and "263" falls
			// through to getInt, giving 263.
			if (customConfig.getString("costitemid").toLowerCase().equals("xp")) itemCostID = -100;
			else if (customConfig.getString("costitemid").toLowerCase().equals("hunger")) itemCostID = -10;
			else if (customConfig.getString("costitemid").toLowerCase().equals("hungerboth") || customConfig.getString("costitemid").toLowerCase().equals("both") || customConfig.getString("costitemid").toLowerCase().equals("saturation")) itemCostID = -11;
			else itemCostID = customConfig.getInt("costitemid");
			worlddamageundotime = customConfig.getInt("worlddamagetime");
			useWorldGuard = customConfig.getBoolean("useworldguardregions");
			spellUndoDamage = customConfig.getBoolean("spelldamageundo");
			universalCooldown = customConfig.getBoolean("universalcooldown");
			samewandcooldown = customConfig.getBoolean("samewandcooldown");
			samewandset = customConfig.getBoolean("samewandset");
			useworldlist = customConfig.getBoolean("useworldlist");
			disablespellsinalltowns = customConfig.getBoolean("disablespellsinalltowns");
			disablespellsinnonpvptowns = customConfig.getBoolean("disablespellsinnonpvptowns");
			spellWorlds.clear();
			List<String> worlds = customConfig.getStringList("Worlds");
			// Each configured name is looked up on the server; names that match no loaded world
			// are logged and left out of spellWorlds.
			for (int writeit = 0; writeit < worlds.size(); writeit++) if (getServer().getWorld(worlds.get(writeit)) != null) spellWorlds.add(this.getServer().getWorld(worlds.get(writeit))); else MagicalWands.getLog().info("Unable to load the world: " + worlds.get(writeit) + "  Please fix the config");
			WorldGuard = this.getWorldGuard();
			// Forced off when WorldGuard is absent, so inCorrectRegion never calls into a null
			// WorldGuard.
			if (WorldGuard == null) useWorldGuard = false;
			// Factions is only checked for presence; the static Factions field is not assigned
			// here.
			if (!getFactions()) useFactions = false; else useFactions = true;
			Towny1 = getTowny();
			// useTowny follows whether a Towny instance was found.
			if (Towny1 == null) useTowny = false; else useTowny = true;
			this.setWandsDataBase(new WandDB(this));
			// checkWandsUpDated returns true when all default wands are present, so wandsupdated
			// holds the inverse and marks the need to alert.
			if (checkWandsUpDated()) wandsupdated = false; else
			{
				MagicalWands.getLog().severe("The wandconfig is either outdated or edited.");
				wandsupdated = true;
			}
			// Each plotter returns its counter and zeroes it, so every report covers only the
			// interval since the previous one; an IOException from Metrics is logged and the
			// plugin stays enabled.
			try {
				Metrics metrics = new Metrics(this);
				Metrics.Graph graph = metrics.createGraph("Spells Casted");
				graph.addPlotter(new Metrics.Plotter("Spells") {
					
					@Override
					public int getValue() {
						int value = usedSpells;
						usedSpells = 0;
						return value;
					}
				});
				Metrics.Graph graph2 = metrics.createGraph("Wands Crafted");
				graph2.addPlotter(new Metrics.Plotter("Nature") {
					
					@Override
					public int getValue() {
						int value = nature;
						nature = 0;
						return value;
					}
				});
				graph2.addPlotter(new Metrics.Plotter("Light") {
					
					@Override
					public int getValue() {
						int value = light;
						light = 0;
						return value;
					}
				});
				graph2.addPlotter(new Metrics.Plotter("Dark") {
					
					@Override
					public int getValue() {
						int value = dark;
						dark = 0;
						return value;
					}
				});
				graph2.addPlotter(new Metrics.Plotter("Fire") {
					
					@Override
					public int getValue() {
						int value = fire;
						fire = 0;
						return value;
					}
				});
				graph2.addPlotter(new Metrics.Plotter("Air") {
					
					@Override
					public int getValue() {
						int value = air;
						air = 0;
						return value;
					}
				});
				graph2.addPlotter(new Metrics.Plotter("Water") {
					
					@Override
					public int getValue() {
						int value = water;
						water = 0;
						return value;
					}
				});
				graph2.addPlotter(new Metrics.Plotter("Earth") {
					
					@Override
					public int getValue() {
						int value = earth;
						earth = 0;
						return value;
					}
				});
				graph2.addPlotter(new Metrics.Plotter("Electric") {
					
					@Override
					public int getValue() {
						int value = electric;
						electric = 0;
						return value;
					}
				});
				graph2.addPlotter(new Metrics.Plotter("Other") {
					
					@Override
					public int getValue() {
						int value = other;
						other = 0;
						return value;
					}
				});
				metrics.start();
			} 
			catch (IOException e) 
			{
				MagicalWands.getLog().info("Failed to load metrics");
			}
			// Obtained before the alerts below, since both alert methods query permission.has.
			setupPermissions();
			if (permission == null) MagicalWands.getLog().severe("Failed to load Vault!!! Permissions will not work now!!! Please install Vault");
			// Alerts are scheduled only for players online right now.
			if (wandsupdated == true) displayMessages2(getServer().getOnlinePlayers());
			if (missinghandlersuse) displayMessages(getServer().getOnlinePlayers());
		}
		else
		{
			// Vault is missing, so a notice goes to the console and the plugin disables itself.
			ConsoleCommandSender console = getServer().getConsoleSender();
			console.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "MagicalSpells" + ChatColor.GRAY + "]" + ChatColor.RED + " Plugin disabled due to no Vault plugin located.");
			console.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "MagicalSpells" + ChatColor.GRAY + "]" + ChatColor.RED + " Please install Vault!!!");
			getServer().getPluginManager().disablePlugin(this);
		}
	}
	
	/**
	 * For each given player holding magicalspells.reload, schedules a one-line alert 20 ticks
	 * (about one second) later on the main thread.
	 */
	private void displayMessages2(Player[] players) 
	{
		for (int i = 0; i < players.length; i++)
		{
			if (permission.has(players[i], "magicalspells.reload"))
			{
				List<String> messages = new ArrayList<String> ();
				messages.add("§e[§aMagicalSpells§e] §aYou wandconfig is either outdated or edited, type '/ms update wandconfig' to update it");
				Runnable r = new AlertPlayer(players[i], messages);
				getServer().getScheduler().scheduleSyncDelayedTask(this, r, 20);
			}
		}
	}

	/**
	 * Like displayMessages2, but it lists missinghandlers and waits 100 ticks (about five
	 * seconds).
	 */
	private void displayMessages(Player[] players) 
	{
		for (int i = 0; i < players.length; i++)
		{
			if (permission.has(players[i], "magicalspells.reload"))
			{
				String s = missinghandlers.toString();
				List<String> messages = new ArrayList<String> ();
				messages.add("§e[§aMagicalSpells§e] §aYou spellconfig is not implementing these handlers§e " + s);
				messages.add("§e[§aMagicalSpells§e] §aType '/ms update spellconfig' to add in the missing spells");
				Runnable r = new AlertPlayer(players[i], messages);
				getServer().getScheduler().scheduleSyncDelayedTask(this, r, 100);
			}
		}
	}

	/**
	 * Looks up the Vault Permission service and stores its provider in the static field; returns
	 * true only when a provider was found, and any exception yields false. onEnable ignores the
	 * return value and checks the field instead.
	 */
	private boolean setupPermissions()
	{
		try 
		{
	        if (getServer().getServicesManager().getRegistration(Permission.class) == null) getLog().severe("§cFailed to load Vault!!! Permissions will not work now!!! Please install Vault");
	        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
	        if (permissionProvider != null) permission = permissionProvider.getProvider();
	        if (permission != null) return true; else return false;
		} catch (Exception e) {return false;}
    }
	
	/**
	 * Returns true when every entry of the default WandList appears in config.yml's WandList;
	 * extra user entries don't matter. Example: defaults [A, B] with config [B, A, C] gives true,
	 * while config [A] fails at B and gives false; empty defaults give true.
	 */
	private boolean checkWandsUpDated() 
	{
		FileConfiguration config = this.getConfig();
		Configuration defaults = this.getConfig().getDefaults();
		List<String> b = config.getStringList("WandList");
		List<String> b2 = defaults.getStringList("WandList");
		boolean check = true;
		int i = 0;
		while (i < b2.size())
		{
			boolean check2 = false;
			for (int j = 0; j < b.size(); j++)
			{
				if (b2.get(i).equals(b.get(j))) check2 = true;
			}
			if (!check2) 
			{
				check = false;
				break;
			}
			i++;
		}
		return check;
	}

	/**
	 * Removes a key by setting it to null; the caller must save the config afterward.
	 */
	public void checkanddel(String s) 
	{
		if (this.getConfig().contains(s))
		{
			this.getConfig().set(s, null);
		}
	}
	
	/**
	 * Does nothing until both the settings file and its loaded configuration exist; a write
	 * failure is logged, not thrown.
	 */
	public void saveCustomConfig() 
	{
	    if (this.customConfig == null || this.customConfigFile == null) return;
	    try {
	        customConfig.save(this.customConfigFile);
	    } catch (IOException ex) {
	        this.getLogger().log(Level.SEVERE, "Could not save config to " + customConfigFile, ex);
	    }
	}
	
	private void updateChecker(double version, Plugin pl) 
	{
		UpdateChecker.newChecker(version, getServer(), pl);
	}

	/**
	 * Reports only whether a plugin named Factions is loaded.
	 */
	public boolean getFactions()
	{
		Plugin plugin = this.getServer().getPluginManager().getPlugin("Factions");
		if (plugin == null)
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns null when no plugin named Towny is loaded or it is not a Towny instance.
	 */
	public Towny getTowny() {
		Towny towny = null;
		Plugin test = getServer().getPluginManager().getPlugin("Towny");
		if (test != null && test instanceof Towny) {
			towny = (Towny) test;
		}
		return towny;
	}

	/**
	 * Besides returning null when WorldGuard is absent, it also clears useWorldGuard as a side
	 * effect.
	 */
	public WorldGuardPlugin getWorldGuard() 
	{
		Plugin plugin = this.getServer().getPluginManager().getPlugin("WorldGuard");
		if (plugin != null && plugin instanceof WorldGuardPlugin) 
		{
			return (WorldGuardPlugin) plugin;
		}
		useWorldGuard = false;
		return null;
	}
	
	/**
	 * @param player The Player casting the spell
	 * @param mouseover The location the spell is aimed at
	 * @return
	 * True if allowed to cast there
	 */
	
	public static boolean inCorrectRegion(Player player, Location mouseover) 
	{
		// Each enabled check can only change the result to false, and all checks run even after
		// one fails. WorldGuard requires build rights at both the target and the caster's own
		// location.
		boolean result = true;
		if (useWorldGuard)
		{
			if (!WorldGuard.canBuild(player, mouseover) || !WorldGuard.canBuild(player, player.getLocation())) 
			{
				result = false;
			} 
		}
		// Factions tests the caster's location first and tests the target only if that passes;
		// either failure denies.
		if (useFactions)
		{
			if (MagicalWands.testForFaction(player.getLocation(), player.getName(), player))
			{
				if (!MagicalWands.testForFaction(mouseover, player.getName(), player)) 
				{
					result = false;
				}
			} 
			else 
			{
				result = false;
			}
		}
		// For each town block, all-towns mode requires the caster to be a resident, and otherwise
		// non-PVP mode blocks towns with PVP off. A null block (outside any town) adds no
		// restriction.
		if (useTowny)
		{
			TownBlock playerBlock = TownyUniverse.getTownBlock(player.getLocation());
			TownBlock mouseoverBlock = TownyUniverse.getTownBlock(mouseover);
			try 
			{
				if (playerBlock != null) 
				{
					if (disablespellsinalltowns) 
					{
						if (!playerBlock.getTown().hasResident(player.getName())) 
						{
							result = false;
						}
					} 
					else if (MagicalWands.disablespellsinnonpvptowns) 
					{
						if (!playerBlock.getTown().isPVP()) {
							result = false;
						}
					}
				}
				if (mouseoverBlock != null) 
				{
					if (MagicalWands.disablespellsinalltowns) 
					{
						if (!mouseoverBlock.getTown().hasResident(player.getName())) 
						{
							result = false;
						}
					} else if (MagicalWands.disablespellsinnonpvptowns) 
					{
						if (!mouseoverBlock.getTown().isPVP()) {
							result = false;
						}
					}
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		return result;
	}	
	
	/**
	 * Allows casting at loc1 unless the faction owning it is a blocked safe zone, or the caster is
	 * not among that faction's online players while peaceful or all-faction blocking applies.
	 */
	public static boolean testForFaction(Location loc1, String name, Player player) 
	{
		boolean result = true;
		// Players with the override permission skip every faction rule.
		if (permission.has(player, "magicalspells.overridefaction")) return true;
		FLocation loc = new FLocation(loc1);
		Faction faction = Board.getFactionAt(loc);
		if (faction != null) 
		{
			if (disablespellinfactionsafezone) 
			{
				if (faction.isSafeZone()) result = false;
			}
			// Membership here means appearing among the faction's online players.
			boolean isMember = faction.getOnlinePlayers().contains(player);
			if (MagicalWands.disablespellinpeacefulfactionarea) 
			{
				if (!isMember && faction.isPeaceful()) result = false;
			}
			if (MagicalWands.disablespellinallfactionarea)
			{
				if (!isMember) result = false;
			}
		}
		return result;
	}

	/**
	 * Calls refreshWands on every registered player.
	 */
	private void refrehsallPlayer() 
	{
		for (int i = 0; i < Players.size(); i++)
		{
			Players.get(i).refreshWands();
		}
	}

	/**
	 * Aborts each pending undo task, then clears both the pending list and the changed-block
	 * record, so a later enable starts with none.
	 */
	public void onDisable() 
	{
		UpdateChecker.stopChecker(getServer());
		for (UndoThread undo : Undo.pending) undo.abort();
		Undo.pending.clear();
		Undo.changedBlocks.clear();
	}

	/**
	 * Linear scan over Players; the last entry with a matching name wins, and the result is null
	 * if none matches.
	 */
	public static MagicalPlayer getPlayer(String name) 
	{
		MagicalPlayer returner = null;
		for (int i = 0; i < Players.size(); i++) if (Players.get(i).getName().equals(name)) returner = Players.get(i);
		return returner;
	}

	/**
	 * Builds a new MagicalPlayer on each call; the contains check depends on MagicalPlayer's
	 * equality, and refreshWands runs on the new object even when it was not added.
	 */
	public static void addPlayer(String name, Player p) 
	{
		MagicalPlayer player = new MagicalPlayer(name, p);
		if (!Players.contains(player)) Players.add(player);
		player.refreshWands();
	}

	/**
	 * Deletes entries by index whose name equals the given one.
	 */
	public static void removePlayer(String name) 
	{
		for (int i = 0; i < Players.size(); i++) if (Players.get(i).getName().equals(name)) Players.remove(i);
	}

	public WandDB getWandsDataBase() 
	{
		return WandsDataBase;
	}

	public void setWandsDataBase(WandDB wandsDataBase) 
	{
		WandsDataBase = wandsDataBase;
	}

	public static Logger getLog() 
	{
		return log;
	}

	public static void setLog(Logger log) 
	{
		MagicalWands.log = log;
	}

	public static void knowsAboutWand(ItemStack itemInHand) 
	{
	}

	/**
	 * Allows casting when the world is null or the world list is off; otherwise the player's world
	 * must be in spellWorlds.
	 */
	public static boolean legitWorld(Player pl) 
	{
		World world = pl.getWorld();
		if (world == null) return true;
		if (useworldlist)
		{
			if (spellWorlds.contains(world)) return true; else return false;
		}
		return true;
	}

	public static void spellUsed() 
	{
		usedSpells++;
	}

	/**
	 * Replaces the WandList, Wands, SpellList and Spell sections wholesale with the bundled
	 * defaults, discarding edits to them, then saves; the change applies after /ms reload.
	 */
	public static void updateWandsConfig(Player player) 
	{
		player.sendMessage("§e[§aMagicalSpells§e] §aUpdating...");
		FileConfiguration config = MagicalWands.Myplugin.getConfig();
		Configuration defaults = MagicalWands.Myplugin.getConfig().getDefaults();
		config.set("WandList", null);
		config.set("Wands", null);
		config.set("SpellList", null);
		config.set("Spell", null);
		config.set("WandList", defaults.get("WandList"));
		config.set("Wands", defaults.get("Wands"));
		config.set("SpellList", defaults.get("SpellList"));
		config.set("Spell", defaults.get("Spell"));
		MagicalWands.Myplugin.saveConfig();
		player.sendMessage("§e[§aMagicalSpells§e] §aPlease type /ms reload to finish the process");
	}

	/**
	 * For each default spell whose handler value is in missinghandlers, the spell name is appended
	 * to the user's SpellList and its full definition copied from the defaults. Other user spells
	 * are kept, and the result is saved for the next reload.
	 */
	public static void updateSpellConfig(Player player) 
	{
		FileConfiguration config = MagicalWands.Myplugin.getConfig();
		Configuration defaults = MagicalWands.Myplugin.getConfig().getDefaults();
		List<String> SpellList = defaults.getStringList("SpellList");
		List<String> updatedSpellList = config.getStringList("SpellList");
		for (int i = 0; i < SpellList.size();i++)
		{
			if (MagicalWands.missinghandlers.contains(defaults.get("Spell." + SpellList.get(i) + ".handler")))
			{
				updatedSpellList.add(SpellList.get(i));
				config.set("Spell." + SpellList.get(i), defaults.get("Spell." + SpellList.get(i)));
				player.sendMessage("§e[§aMagicalSpells§e] §aAdded spell: §a" + SpellList.get(i));
			}
		}
		// Cleared right away, while the missinghandlers list itself is kept.
		missinghandlersuse = false;
		config.set("SpellList", updatedSpellList);
		MagicalWands.Myplugin.saveConfig();
		player.sendMessage("§e[§aMagicalSpells§e] §aPlease type /ms reload to finish the process");
	}
}
