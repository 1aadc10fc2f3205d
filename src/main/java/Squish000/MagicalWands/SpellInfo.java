package Squish000.MagicalWands;

import Squish000.MagicalWands.Spells.Spell;
import Squish000.MagicalWands.Spells.SpellAirCrush;
import Squish000.MagicalWands.Spells.SpellAnimal;
import Squish000.MagicalWands.Spells.SpellArrowBarrage;
import Squish000.MagicalWands.Spells.SpellArrowBomb;
import Squish000.MagicalWands.Spells.SpellArrowRain;
import Squish000.MagicalWands.Spells.SpellArrowRapid;
import Squish000.MagicalWands.Spells.SpellArrowShower;
import Squish000.MagicalWands.Spells.SpellBlessedBall;
import Squish000.MagicalWands.Spells.SpellBlindness;
import Squish000.MagicalWands.Spells.SpellBlizard;
import Squish000.MagicalWands.Spells.SpellBubble;
import Squish000.MagicalWands.Spells.SpellChicken;
import Squish000.MagicalWands.Spells.SpellClone;
import Squish000.MagicalWands.Spells.SpellCombust;
import Squish000.MagicalWands.Spells.SpellConfusion;
import Squish000.MagicalWands.Spells.SpellDay;
import Squish000.MagicalWands.Spells.SpellEarthArrow;
import Squish000.MagicalWands.Spells.SpellElectricArrow;
import Squish000.MagicalWands.Spells.SpellErupt;
import Squish000.MagicalWands.Spells.SpellExplosion;
import Squish000.MagicalWands.Spells.SpellExplosionArrow;
import Squish000.MagicalWands.Spells.SpellFire;
import Squish000.MagicalWands.Spells.SpellFireBolt;
import Squish000.MagicalWands.Spells.SpellFireSlimes;
import Squish000.MagicalWands.Spells.SpellFireresist;
import Squish000.MagicalWands.Spells.SpellFlameBow;
import Squish000.MagicalWands.Spells.SpellFlameSword;
import Squish000.MagicalWands.Spells.SpellFlash;
import Squish000.MagicalWands.Spells.SpellFling;
import Squish000.MagicalWands.Spells.SpellFly;
import Squish000.MagicalWands.Spells.SpellFreezeArrow;
import Squish000.MagicalWands.Spells.SpellGill;
import Squish000.MagicalWands.Spells.SpellHeal;
import Squish000.MagicalWands.Spells.SpellHealBall;
import Squish000.MagicalWands.Spells.SpellIceArrow;
import Squish000.MagicalWands.Spells.SpellInfection;
import Squish000.MagicalWands.Spells.SpellLeach;
import Squish000.MagicalWands.Spells.SpellLife;
import Squish000.MagicalWands.Spells.SpellLightning;
import Squish000.MagicalWands.Spells.SpellMeteor;
import Squish000.MagicalWands.Spells.SpellMoonBlade;
import Squish000.MagicalWands.Spells.SpellNight;
import Squish000.MagicalWands.Spells.SpellNofall;
import Squish000.MagicalWands.Spells.SpellNova;
import Squish000.MagicalWands.Spells.SpellObsucre;
import Squish000.MagicalWands.Spells.SpellOre;
import Squish000.MagicalWands.Spells.SpellPigmen;
import Squish000.MagicalWands.Spells.SpellPoisonArrow;
import Squish000.MagicalWands.Spells.SpellPush;
import Squish000.MagicalWands.Spells.SpellRain;
import Squish000.MagicalWands.Spells.SpellReturn;
import Squish000.MagicalWands.Spells.SpellShade;
import Squish000.MagicalWands.Spells.SpellSlimeBall;
import Squish000.MagicalWands.Spells.SpellSlimeRain;
import Squish000.MagicalWands.Spells.SpellSlimes;
import Squish000.MagicalWands.Spells.SpellSpin;
import Squish000.MagicalWands.Spells.SpellSquidBomb;
import Squish000.MagicalWands.Spells.SpellSquidRain;
import Squish000.MagicalWands.Spells.SpellStealth;
import Squish000.MagicalWands.Spells.SpellStormArrow;
import Squish000.MagicalWands.Spells.SpellStormTrap;
import Squish000.MagicalWands.Spells.SpellSunSlash;
import Squish000.MagicalWands.Spells.SpellTeleport;
import Squish000.MagicalWands.Spells.SpellTerra;
import Squish000.MagicalWands.Spells.SpellTomb;
import Squish000.MagicalWands.Spells.SpellTree;
import Squish000.MagicalWands.Spells.SpellVolt;
import Squish000.MagicalWands.Spells.SpellWaterHeal;
import Squish000.MagicalWands.Spells.SpellWeb;
import Squish000.MagicalWands.Spells.SpellWindArrow;
import Squish000.MagicalWands.Spells.SpellWolve;
import Squish000.MagicalWands.Spells.SpellWolves;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SpellInfo {
	private String                  spellname;
	private int                     spellCost;       // Mana cost
	private FileConfiguration       config;        // Link to the plugin config
	private String                  handler;       // What spell will cast
	private int                                     CoolDown;  // Cooldown between usages, read from the config
	private String					desc;
	private ArrayList<String>		handlerlist    = new ArrayList<String>();    // List of what spells are cast

	public SpellInfo(String handler, String name, int cost, String desc, FileConfiguration config) {
		spellname = name;
		spellCost = cost;
		this.config = config;
		this.handler = handler;
		this.handlerlist.add(handler);
		setDesc(desc);
		CoolDown = config.getInt("Spell." + getSpellname().replaceAll(" ", "") + ".cooldown");
	}

	public SpellInfo(ArrayList<String> handler, String name, int cost, String desc, FileConfiguration config) {
		spellname = name;
		spellCost = cost;
		this.config = config;
		this.setHandlerlist(handler);
		setDesc(desc);
		CoolDown = config.getInt("Spell." + getSpellname().replaceAll(" ", "") + ".cooldown");
	}

	public synchronized ArrayList<Spell> getSpell(World w, Location target, Player sender) {
		ArrayList<Spell> result = new ArrayList<Spell>();
		for (int i = 0; i < handlerlist.size(); i++) {
			String s = handlerlist.get(i);
			if (s.equals("Explosion")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellExplosion(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("ArrowBarrage")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellArrowBarrage(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("Lightning")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellLightning(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("Combust")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellCombust(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("FireBolt")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFireBolt(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("Nova")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellNova(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("Meteor")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellMeteor(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("Tomb")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellTomb(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("SquidBomb")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellSquidBomb(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("Fling")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFling(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("Teleport")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellTeleport(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("Fly")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFly(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			} else if (s.equals("Gills")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellGill(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("SlimeRain")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellSlimeRain(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Heal")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellHeal(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Push")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellPush(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Web")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellWeb(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Bubble")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellBubble(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Chicken")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellChicken(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Wolves")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellWolves(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Pigmen")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellPigmen(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Slime")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellSlimes(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("FireSlime")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFireSlimes(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Nofall")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellNofall(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("FireResist")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFireresist(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Spin")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellSpin(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Confusion")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellConfusion(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Blind")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellBlindness(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("SlimeBall")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellSlimeBall(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("HealBall")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellHealBall(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Obscure")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellObsucre(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Rain")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellRain(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Life")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellLife(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Animal")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellAnimal(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Day")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellDay(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Ore")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellOre(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Wolve")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellWolve(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("SquidRain")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellSquidRain(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("IceArrow")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellIceArrow(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("ElectricArrow")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellElectricArrow(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("PoisonArrow")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellPoisonArrow(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("WindArrow")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellWindArrow(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("AirCrush")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellAirCrush(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Leach")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellLeach(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Erupt")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellErupt(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Volt")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellVolt(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Terra")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellTerra(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Shade")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellShade(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("SunSlash")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellSunSlash(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("MoonBlade")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellMoonBlade(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Blizzard")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellBlizard(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Night")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellNight(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("ArrowRain")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellArrowRain(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Tree")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellTree(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("FlameSword")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFlameSword(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("FlameBow")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFlameBow(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("BlessHeal")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellWaterHeal(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Infection")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellInfection(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Stealth")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellStealth(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("BlessedBall")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellBlessedBall(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Flash")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFlash(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Clone")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellClone(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Fire")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFire(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("FreezeArrow")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellFreezeArrow(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("EarthArrow")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellEarthArrow(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("Return")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellReturn(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("ArrowRapid")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellArrowRapid(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("StormArrowRapid")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellStormArrow(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("StormTrap")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellStormTrap(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("ArrowShower")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellArrowShower(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("ExplosionArrow")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellArrowBomb(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else if (s.equals("RapidExplosionArrow")) {
				// Making the new spell when ever you cast. (This is the tricky
				// part)
				result.add(new SpellExplosionArrow(w, target, sender, config.getDouble("Spell." + getSpellname().replaceAll(" ", "") + ".size1")));
			}else {
				// Search for other spells and use their handler
				searchForSpellName(s, result, w, target, sender);
			}
		}
		return result;
	}

	private void searchForSpellName(String s, ArrayList<Spell> result, World w, Location target, Player sender) {
		if (WandDB.isSpellName(s)) {
			result.addAll(WandDB.spells.get(s).getSpell(w, target, sender));
		}
	}

	/**
	 * @return the spellname
	 */
	public String getSpellname() {
		return spellname;
	}

	/**
	 * @param spellname
	 *            the spellname to set
	 */
	public void setSpellname(String spellname) {
		this.spellname = spellname;
	}

	/**
	 * @return the spellCost
	 */
	public int getSpellCost() {
		return spellCost;
	}

	/**
	 * @param spellCost
	 *            the spellCost to set
	 */
	public void setSpellCost(int spellCost) {
		this.spellCost = spellCost;
	}

	/**
	 * @return the config
	 */
	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * @param config
	 *            the config to set
	 */
	public void setConfig(FileConfiguration config) {
		this.config = config;
	}

	/**
	 * @return the handler
	 */
	public String getHandler() {
		return handler;
	}

	/**
	 * @param handler
	 *            the handler to set
	 */
	public void setHandler(String handler) {
		this.handler = handler;
	}

	public void setSpell(Spell spell) {

	}

	public int Distance(Location from, Location to) {
		double dx = from.getX() - to.getX();
		double dy = from.getY() - to.getY();
		double dz = from.getZ() - to.getZ();
		return (int) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * Returns true if the location of the mouse over is in range of the player
	 * 
	 * @param player
	 *            The casting player.
	 * @param mouseover
	 *            where the mouse is looking
	 * @return true if in range
	 */
	public boolean inRange(Player player, Location mouseover) {
		if (Distance(player.getLocation(), mouseover) > config.getInt("Spell." + getSpellname().replaceAll(" ", "") + ".range")) {
			return false;
		}
		return true;
	}

	/**
	 * @return the coolDown
	 */
	public int getCoolDown() {
		return CoolDown;
	}

	/**
	 * @return the description
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc
	 *            the description to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @return the handlerlist
	 */
	public ArrayList<String> getHandlerlist() {
		return handlerlist;
	}

	/**
	 * @param handlerlist the handlerlist to set
	 */
	public void setHandlerlist(ArrayList<String> handlerlist) {
		this.handlerlist = handlerlist;
	}

}
