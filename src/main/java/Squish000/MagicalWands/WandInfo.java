/*
 * Holds one wand's configuration: the item id and enchantment that form the wand item, its
 * ingredient list, the spells it can cast by index, and flags for cost, cooldown, a required prior
 * wand and player targeting. Both constructors parse the ingredient string through
 * decipherMaterials and build the wand ItemStack with an unsafe enchantment, which skips the usual
 * level and item checks.
 */
package Squish000.MagicalWands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class WandInfo
{
	private int ItemIDofWand;
	private ItemStack wand;
	private ArrayList<Material> ingredients;
	private ArrayList<String> castableSpells;
	private Enchantment enchantment;
	private int level;
	private boolean usecost;
	private boolean usecooldown;
	private String neededWandName;
	private boolean neededWand;
	private boolean targetPlayers;
	private int costItemID;

	/**
	 * Shorter form with no required wand, so neededWand and targetPlayers stay false and
	 * costItemID stays 0.
	 */
	public WandInfo(int wand, Enchantment enchantment, int level, String ingredients, List<String> spells, boolean costUse, boolean coolDownUse)
	{
		setNeededWandName("");
		setUsecost(costUse);
		setUsecooldown(coolDownUse);
		this.ItemIDofWand = wand;
		setEnchantment(enchantment);
		decipherMaterials(ingredients);
		setLevel(level);
		// The list is cast, not copied, so it must really be an ArrayList or a ClassCastException
		// is thrown, and later changes to the caller's list show up here.
		setCastableSpells((ArrayList<String>) spells);
		this.wand = new ItemStack(wand, 1);
		this.wand.addUnsafeEnchantment(enchantment, level);
	}

	public WandInfo(int wand, Enchantment enchantment, int level, String ingredients, List<String> spells, boolean costUse, boolean coolDownUse, String neededWandName, boolean targetPlayers, int cost)
	{
		setCostItemID(cost);
		setNeededWandName(neededWandName);
		setTargetPlayers(targetPlayers);
		// An empty name means no prior wand is required; any other value sets neededWand.
		if(neededWandName.equals("")){setNeededWand(false);}
		else{setNeededWand(true);}
		setUsecost(costUse);
		setUsecooldown(coolDownUse);
		this.ItemIDofWand = wand;
		setEnchantment(enchantment);
		decipherMaterials(ingredients);
		setLevel(level);
		setCastableSpells((ArrayList<String>) spells);
		this.wand = new ItemStack(wand, 1);
		this.wand.addUnsafeEnchantment(enchantment, level);
	}
	/**
	 * Parses comma-separated entries of the form amount^id or amount^id:data. Example:
	 * "3^12,1^40:2" gives id 12 with amount 3, then id 40 with amount 1 and data 2. An entry
	 * without ^ makes lastIndexOf return -1, so substring throws. Non-numeric parts throw
	 * NumberFormatException.
	 */
	private void decipherMaterials(String item)
	{
		String withOrWithoutData = ",";
		String[] temp = item.split(withOrWithoutData);
		// A fresh list replaces any earlier one on each call.
		ingredients = new ArrayList<Material>();
		for(int i = 0; i < temp.length; i++)
		{
			int amount;
			String amountText;
			String idText;
			amountText = temp[i].substring(0, temp[i].lastIndexOf("^"));
			idText = temp[i].substring(temp[i].lastIndexOf("^")+1);
			amount=Integer.parseInt(amountText);
			if(idText.contains(":"))
			{
				String id;
				String data;
				id=idText.substring(0, idText.lastIndexOf(":"));
				data=idText.substring(idText.lastIndexOf(":")+1);
				int idd;
				int datad;
				idd=Integer.parseInt(id);
				datad=Integer.parseInt(data);
				Material m = new Material(idd, amount, datad);
				ingredients.add(m);
			}
			else
			{
				int idd;
				idd=Integer.parseInt(idText);
				Material m = new Material(idd, amount);
				ingredients.add(m);
			}
		}
	}
	public int getItemIDofWand()
	{
		return ItemIDofWand;
	}
	public ItemStack getWand()
	{
		return wand;
	}
	public void setItemIDofWand(int itemIDofWand)
	{
		ItemIDofWand = itemIDofWand;
	}
	/**
	 * Returns the live list, so changes made by callers affect this wand.
	 */
	public ArrayList<Material> getIngredients()
	{
		return ingredients;
	}
	public void setIngredients(ArrayList<Material> ingredients)
	{
		this.ingredients = ingredients;
	}
	public Enchantment getEnchantment()
	{
		return enchantment;
	}
	public void setEnchantment(Enchantment enchantment)
	{
		this.enchantment = enchantment;
	}
	public int getLevel()
	{
		return level;
	}
	public void setLevel(int level)
	{
		this.level = level;
	}
	public ArrayList<String> getCastableSpells()
	{
		return castableSpells;
	}
	public void setCastableSpells(ArrayList<String> castableSpells)
	{
		this.castableSpells = castableSpells;
	}
	/**
	 * Valid indexes run from 0 to getSpellMax()-1; anything else throws IndexOutOfBoundsException.
	 */
	public String getSpellName(int num)
	{
		return castableSpells.get(num);
	}
	public int getSpellMax()
	{
		return castableSpells.size();
	}
	public boolean isUsecost()
	{
		return usecost;
	}
	public void setUsecost(boolean usecost)
	{
		this.usecost = usecost;
	}
	public boolean isUsecooldown()
	{
		return usecooldown;
	}
	public void setUsecooldown(boolean usecooldown)
	{
		this.usecooldown = usecooldown;
	}
	public String getNeededWandName()
	{
		return neededWandName;
	}
	public void setNeededWandName(String neededWandName)
	{
		this.neededWandName = neededWandName;
	}
	public boolean isNeededWand()
	{
		return neededWand;
	}
	public void setNeededWand(boolean neededWand)
	{
		this.neededWand = neededWand;
	}
	public boolean isTargetPlayers()
	{
		return targetPlayers;
	}
	public void setTargetPlayers(boolean targetPlayers)
	{
		this.targetPlayers = targetPlayers;
	}
	public int getCostItemID()
	{
		return costItemID;
	}
	public void setCostItemID(int costItemID)
	{
		this.costItemID = costItemID;
	}
}
