/*
 * Handles the "magicalspells" command by branching on the first argument to a subcommand, then
 * checking permissions through plugin.permission and handing the work to WandDB static methods or
 * plugin methods. Only a player sender gets any reply or effect; a console sender passes through
 * every branch silently. Multi-word wand and spell names are rebuilt from the remaining arguments
 * before lookup. Each recognised subcommand returns true. A missing or unknown subcommand, or any
 * other command name, falls through to false.
 */
package Squish000.MagicalWands;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {
	public final MagicalWands plugin;
	
	public CommandManager(MagicalWands instance) {
		plugin = instance;
	}
	
    /**
     * Returning false, with no arguments, an unknown first argument, or another command name,
     * makes Bukkit show the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {  	
    	if (cmd.getName().equals("magicalspells")) {
    		// Stays null for non-player senders, and each branch tests it before messaging, so
    		// console calls do nothing.
    		Player player = null;
    		if (sender instanceof Player) {
    			player = (Player) sender;
    		}
    		// The world check runs before any subcommand, so a player in a disallowed world cannot
    		// even open help.
    		if (player != null && !plugin.legitWorld(player)) {
    			player.sendMessage("§cYou cannot not use magic in this world");
    			return true;
    		}
    		if (args.length > 0) {
    			if (args[0].equals("help")) {
    				if (player != null) {
    					player.sendMessage("§e----§a§lMagicalSpells Help§r§e----");
    					player.sendMessage("§b/ms help      §e -views help menu");
    					player.sendMessage("§b/ms tips      §e -views how to use this plugin");
    					player.sendMessage("§b/ms craft <wandname>    §e -crafts wands from materials");
    					player.sendMessage("§b/ms craftlist <wandname> §e-lists crafting materails for wands");
    					player.sendMessage("§b/ms wandlist      §e -lists wands");
    					player.sendMessage("§b/ms spelllist <wandname>    §e -lists spell for that wand");
    					player.sendMessage("§b/ms spell <spellname>    §e -spells description");
    					player.sendMessage("§b/ms spellset <spellname/number>§e -sets your wand to the spell");
    					player.sendMessage("§b/ms whatwand§e -names the wand in your hand");
    					player.sendMessage("§b/ms version      §e -gets the version");
        				player.sendMessage("§b/ms reload  §e -reloads the plugin (admin)");
    					player.sendMessage("§e----§a§lMagicalSpells Help§r§e----       §9by §c§oWandcrafter42");
    				}
    				return true;
    			} else if (args[0].equals("reload")) {
    				if (player != null) {
    					// Reload shares the "magicalspells.reload" node with the update subcommand
    					// below.
    					if(plugin.permission.has(player,"magicalspells.reload")) {
    						player.sendMessage("§e[§aMagicalSpells§e] §aReloading...");
    						// The config is reloaded from disk first, so the disable and enable
    						// cycle starts from the fresh file.
    						plugin.Myplugin.reloadConfig();
    						player.getServer().getPluginManager().disablePlugin(plugin.Myplugin);
    						player.getServer().getPluginManager().enablePlugin(plugin.Myplugin);
    					} else {
        					player.sendMessage("§cNo permission to use command: §4/ms " + args[0]);
        				}
    				}
    				return true;
    			} else if (args[0].equals("tips")) {
    				if (player != null) {
    					player.sendMessage("§e----§a§lMagicalSpells Tips§r§e----");
    					player.sendMessage("§b-Type /ms wandlist [number] for a short list of wands on that page");
    					player.sendMessage("§b-After choosing a wand you like, do /ms craftlist [wandname]");
    					player.sendMessage("§b-This tells you the materials needed to craft that wand");
    					player.sendMessage("§b-After gettiing the materials, type /ms craft [wandname] to make the wand");
    					player.sendMessage("§b-Then you right click to cycle through the spells");
    					player.sendMessage("§b-And left click to cats the current spell");
    					player.sendMessage("§b-Casting a spell costs a certain amount of materials/xp");
    					player.sendMessage("§b-Once you cast the spell your wand will go on cooldown");
    					player.sendMessage("§b-Cooldown is displayed with the durability");
    					player.sendMessage("§b-You cannont use the wand when its on cooldown");
    					player.sendMessage("§b-A spell also has range, you cannont cast beyond that range");
    					player.sendMessage("§bHave fun!!!");
    					player.sendMessage("§bPlugin made by:§e Wandcrafter42          §bMinecraft Name: BlockTinker");
    				}
    				return true;
    			} else if (args[0].equals("version")) {
    				if (player != null) {
    					player.sendMessage("§eMagicalSpells v" + plugin.getDescription().getVersion());
    				}
    				return true;
    			} else if (args[0].equals("craft")) {
    				if (player != null) {
	    				if (args.length > 1) {
	    					// Each word is appended after a space, so the name keeps a leading
	    					// space: "/ms craft fire wand" gives " fire wand". That exact
	    					// lower-cased string is what WandDB receives.
	    					String WandName = "";
		    				for (int i = 1; i < args.length; i++) {
		    					WandName = WandName + " " + args[i];
		    				}
		    				if (WandDB.isWandName(WandName.toLowerCase())) {
		    					// The permission node strips every space, so " fire wand" is
		    					// checked as "magicalspells.craft.firewand".
		    					if (plugin.permission.has(player, "magicalspells.craft." + WandName.replaceAll(" ",""))) {
		    						// The overridecraft permission takes the admin path and skips
		    						// the ingredient check entirely.
		    						if (plugin.permission.has(player, "magicalspells.overridecraft")) {
		    							WandDB.spawnAdminWandProcess(player,WandName.toLowerCase());
		    						} else if (WandDB.doesPlayerHaveItems(player, WandName.toLowerCase())) {
			    						WandDB.spawnWandProcess(player,WandName.toLowerCase());
			    					} else {
			    						player.sendMessage("§cError:§e you do not have the correct ingredients");
			    					}
		    					} else {
		    						player.sendMessage("§cNo permission to use command: §4/ms " + args[0] + " " + WandName);
		    					}
		    				} else {
		    					player.sendMessage("§cError:§e " + WandName + " is not a wand");
		    				}
	    				} else {
	    					player.sendMessage("§cError:§e did not specify a wand");
	    				}
    				}
    				return true;
    			} else if (args[0].equals("whatwand")) {
    				if (player != null) {
	    				// A null hand item and a non-wand item get the same error text.
	    				if (player.getItemInHand() != null) {
	    					if (WandDB.isAWand(player.getItemInHand())) {		
	    						// WordUtils.capitalize upper-cases the first letter of each word
	    						// in the stored name for display.
	    						player.sendMessage("§aThis wand is called: §e" + WordUtils.capitalize(WandDB.wandItemtoName(player.getItemInHand())));
	    					} else {
	    						player.sendMessage("§cError:§e your held item is not a wand");
	    					}
    					} else {
    						player.sendMessage("§cError:§e your held item is not a wand");
    					}	
    				}
    				return true;
    			} else if (args[0].equals("craftlist")) {
    				if (player != null) {
	    				// Unlike craft, craftlist needs the general craftlist node and also the
	    				// per-wand craft node.
	    				if (plugin.permission.has(player,"magicalspells.craftlist")) {
		    				// With no wand name after craftlist, nothing is sent, though true is
		    				// still returned.
		    				if (args.length > 1) {
		    					String WandName = "";
			    				for (int i = 1; i < args.length; i++) {
			    					WandName = WandName + " " + args[i];
			    				}
			    				if (WandDB.isWandName(WandName.toLowerCase())) {
			    					if (plugin.permission.has(player, "magicalspells.craft." + WandName.replaceAll(" ",""))) {
			    						WandDB.sendIngredientsNeeded(player, WandName.toLowerCase());
			    					} else {
			    						player.sendMessage("§cNo permission to use command: §4/ms " + args[0] + " " + WandName);
			    					}
			    				} else {
			    					player.sendMessage("§cError:§e " + WandName + " is not a wand");
			    				}
		    				}
	    				} else {
	    					player.sendMessage("§cNo permission to use command: §4/ms " + args[0]);
	    				}
    				}
    				return true;
    			} else if (args[0].equals("update")) {
    				if (player != null) {
    					if (plugin.permission.has(player, "magicalspells.reload")) {
    						// args[1] picks the config, and the wandconfig branch also reads
    						// args[2]. So "/ms update wandconfig" only warns, and anything other
    						// than "confirm" as the third word does nothing.
    						if (args.length >= 2) {
    							if (args[1].equals("wandconfig")) {
    								if (args.length == 2) {
    									player.sendMessage("§cWARNING: This will overwrite any changes made to your config.yml");
    									player.sendMessage("§cTo continue, type '/ms update wandconfig confirm");
    								} else if (args[2].equals("confirm")) {
    									plugin.updateWandsConfig(player);
    								}
    							} else if (args[1].equals("spellconfig")) {
    								// The spell config is only rewritten while
    								// plugin.missinghandlersuse is true. Otherwise the player is
    								// told it is already updated.
    								if (plugin.missinghandlersuse) {
    									plugin.updateSpellConfig(player);
    								} else {
    									player.sendMessage("§cError: Config is already updated");
    								}
    							} else {
    								player.sendMessage("§cError with syntax");
    							}
    						} else {
    							player.sendMessage("§cError with syntax, did not define the config");
    						}
    					} else {
    						player.sendMessage("§cNo permission to use command: §4/ms " + args[0]);
    					}
    				}
    				return true;
    			} else if (args[0].equals("wandlist")) {
    				if (player == null) return true;
    				if (args.length > 1) {
	    				// isInteger runs first, so parseInt cannot throw here.
	    				// WandDB.correctNumber then decides whether the page number is accepted.
	    				if (isInteger(args[1]) && WandDB.correctNumber(Integer.parseInt(args[1]))) {
	    					WandDB.sendCraftList(player, Integer.parseInt(args[1]));
	    				} else {
	    					player.sendMessage("§cSyntax:§e /ms wandlist [pagenumber]");
	    				}
    				} else {
    					player.sendMessage("§cSyntax:§e /ms wandlist [pagenumber]");
    				}
    				return true;
    			} else if (args[0].equals("spellset")) {
    				if (player == null) return true;
    				if (args.length > 1) {
    					// The held item is checked first because the name branch uses it to look
    					// up the wand's castable spells.
    					if (!WandDB.isAWand(player.getItemInHand())) {
    						player.sendMessage("§cYou're not holding a wand");
    					} else if (!isInteger(args[1])) {
	    					List<String> spells = WandDB.wands.get(WandDB.wandItemtoName(player.getItemInHand())).getCastableSpells();
	    					// -10 marks "no match". Matching is case-insensitive against all words
	    					// after "spellset" joined by single spaces. If several spells match,
	    					// the last index wins.
	    					int bi = -10;
	    					for (int i = 0; i < spells.size(); i++) {
	    						// StringUtils.join with bounds 1 and args.length skips the
	    						// subcommand word. For "/ms spellset Fire Ball" the compared text
	    						// is "fire ball".
	    						if (spells.get(i).toLowerCase().equals(StringUtils.join(args, " ", 1, args.length).toLowerCase())) {
	    							bi = i;
	    						}
	    					}
	    					if (bi == -10) {
	    						player.sendMessage("§cThat's not a spell");
		    				} else {
		    					if (WandDB.isAWand(player.getItemInHand())) {
		    						// The player's state object is fetched by name from the
		    						// plugin, and cycleSpell receives the zero-based position in
		    						// the castable spell list.
		    						plugin.getPlayer(player.getName()).cycleSpell(player.getItemInHand(),bi);
		    					} else {
		    						player.sendMessage("§cYou're not holding a wand");
		    					}
		    				}
  						} else {
  							// The number is one-based for the player, so "/ms spellset 3" selects
  							// index 2. No range check happens here before cycleSpell.
  							int i = Integer.parseInt(args[1]) - 1;
    	    				if (WandDB.isAWand(player.getItemInHand())) {
	    						plugin.getPlayer(player.getName()).cycleSpell(player.getItemInHand(),i);
	    					} else {
	    						player.sendMessage("§cYou're not holding a wand");
	    					}
    					}
    				} else {
    					// The syntax hint shows "/ms spell" although this branch handles spellset.
    					player.sendMessage("§cSyntax:§e /ms spell [spell number]");
    				}
    				return true;
    			} else if (args[0].equals("spelllist")) {
    				if (player != null) {			
	    				// Listing spells needs the spelllist node plus "magicalspells.use." and
	    				// the space-stripped wand name, not the craft node.
	    				if (plugin.permission.has(player, "magicalspells.spelllist")) {
	    					if (args.length > 1) {
	    						String WandName = "";
	    						for (int i = 1; i < args.length; i++) {
			    					WandName = WandName + " " + args[i];
			    				}
	    						if (WandDB.isWandName(WandName.toLowerCase())) {
	    							if (plugin.permission.has(player, "magicalspells.use." + WandName.replaceAll(" ",""))) {
	    								WandDB.sendSpells(player, WandName.toLowerCase());
	    							} else {
	    								player.sendMessage("§cNo permission to use command: §4/ms " + args[0] + " " + WandName);
	    							}
	    						} else {
	    							player.sendMessage("§cError:§e " + WandName + " is not a wand");
	    						}
	    					} else {
	    						player.sendMessage("§cSyntax:§e /ms spelllist [wandname]");
	    					}
	    				} else {
	    					player.sendMessage("§cNo permission to use command: §4/ms " + args[0]);
	    				}
    				}
    				return true;
    			} else if (args[0].equals("spell")) {
    				if (player != null) {
    					if (plugin.permission.has(player, "magicalspells.spelldesc")) {
    						if (args.length > 1) {
		    					// The spell name is rebuilt the same way as wand names, with a
		    					// leading space before each word, before WandDB.isSpellName checks
		    					// it.
		    					String SpellName = "";
			    				for (int i = 1; i < args.length; i++) {
			    					SpellName = SpellName + " " + args[i];
			    				}
			    				if (WandDB.isSpellName(SpellName.toLowerCase())) {
			    					WandDB.sendSpellDesc(player, SpellName.toLowerCase());
			    				} else {
			    					player.sendMessage("§cError:§e " + SpellName + " is not a spell");
			    				}
		    				} else {
		    					player.sendMessage("§cSyntax:§e /ms spell [spellname]");
		    				}
    					} else {
    						player.sendMessage("§cNo permission to use command: §4/ms " + args[0]);
    					}
    				}
    				return true;
    			}
    		}
        } 
        return false;
    }
    
    /**
     * Any parse failure returns false, including non-digits and values outside int range such as
     * "99999999999". So the callers' later Integer.parseInt on the same text cannot throw.
     */
    public boolean isInteger( String input ) {
        try {
            Integer.parseInt( input );
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
