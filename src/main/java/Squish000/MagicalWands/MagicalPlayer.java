/*
 * Keeps one player's wands, each with its chosen spell index, and runs spell casting for them.
 * useSpell looks up the chosen index, then checks permission, cooldown, range, region and cost in
 * that order before it hands the spell to SpellHandler. Durability on the wand item doubles as the
 * cooldown marker, and 0 means ready. The cost helpers first test and then take xp, hunger,
 * saturation or items, and config flags can spread a cooldown to other wands. cycleSpell changes
 * the index stored in the wands map, which useSpell later reads.
 */
package Squish000.MagicalWands;

import Squish000.MagicalWands.CollDown.CoolDownHandler;
import Squish000.MagicalWands.Spells.SpellHandler;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MagicalPlayer {

	private String name;
	private Player player;
	/**
	 * Zero-based spell index per wand stack. craftWand, refreshWands and knowsAboutWand add
	 * entries at 0, cycleSpell changes them, and useSpell does nothing for a stack with no entry.
	 */
	private HashMap<ItemStack, Integer> wands;
	/**
	 * Set to true by the inventory scans in checkForUnWorkedWands and refreshWands. It is set
	 * inside the loop, so it only becomes true when the inventory has at least one slot.
	 */
	private boolean loaded;
	
	public MagicalPlayer(String name, Player instance){
		this.name = name;
		this.player = instance;
		wands = new HashMap<ItemStack, Integer>();
		loaded = false;
		// Registers this player with the cooldown checker as soon as it is built.
		CoolDownHandler.newCoolDownChecker(this);
	}
	
	/**
	 * Restarts cooldown checking, with a time of 13, for each wand that already shows durability
	 * above 0, so wands left mid-cooldown go on regenerating.
	 */
	public void checkForUnWorkedWands(){
		ItemStack[] contents = player.getInventory().getContents();
		for (int i=0;i<contents.length;i++){
			loaded = true;
			if (contents[i]!=null){
			if (WandDB.isAWand(contents[i])){
				if (contents[i].getDurability()>0){
					CoolDownHandler.newCoolDownChecker(contents[i].getDurability(), contents[i], 13);
				}
			}
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void craftWand(ItemStack itemStack){
		wands.put(itemStack, 0);
		
	}
	
	/**
	 * Resets the selected spell to 0 for every wand in the inventory, including wands already in
	 * the map.
	 */
	public void refreshWands(){
		ItemStack[] contents = player.getInventory().getContents();
		for (int i=0;i<contents.length;i++){
			loaded = true;
			if (contents[i]!=null){
			if (WandDB.isAWand(contents[i])){
					wands.put(contents[i], 0);
				}
			}
		}
	}
	
	
	@SuppressWarnings("deprecation")
	public void useSpell(ItemStack itemStack, Location mouseover){
		// A stack with no entry in wands is ignored and gets no message.
		if (wands.get(itemStack)!=null){
			SpellInfo spell = WandDB.getSpellfromID(wands.get(itemStack),  WandDB.wandItemtoName(itemStack));
			if (spell!=null){
				WandInfo wand = WandDB.wands.get(WandDB.wandItemtoName(itemStack));
				
				// The permission node is the wand name with spaces stripped, or the wildcard node.
				// A player who has neither gets no message at all.
				if (MagicalWands.permission.has(player, "magicalspells.use."+WandDB.wandItemtoName(itemStack).replaceAll(" ", "")) 
						|| MagicalWands.permission.has(player, "magicalspells.use.*")){
					// Durability 0 means the wand is ready. Any higher value means it is still on
					// cooldown.
					if (itemStack.getDurability()<1){
				if (spell.inRange(player, mouseover)){
					if (MagicalWands.inCorrectRegion(player, mouseover)){
						// hasEnoughCost also takes the cost when it succeeds, so it must stay the
						// last check before the spell runs.
						if (hasEnoughCost(spell.getSpellCost(), wand.getCostItemID(), wand)){
							
							SpellHandler.newSpell(spell.getSpell(player.getWorld(), mouseover, player));
							MagicalWands.spellUsed();
							// The cooldown is applied only when isUsecooldown() returns false.
							if (!wand.isUsecooldown()){
								
								// One below the maximum durability marks the wand as spent until
								// CoolDownHandler brings the value back down.
								itemStack.setDurability((short)(itemStack.getType().getMaxDurability() -  1));
								CoolDownHandler.newCoolDown(player, itemStack, spell.getCoolDown());
								// Only one spread rule runs, in this order. universalCooldown
								// covers every wand. samewandset covers wands of the same material
								// that carry this wand's enchantment. samewandcooldown covers
								// those that also match its enchantment level.
								if (MagicalWands.universalCooldown){
									ItemStack[] contents = player.getInventory().getContents();
									for (int i=0;i<contents.length;i++){
										if (contents[i]!=null){
										if (WandDB.isAWand(contents[i])){
											contents[i].setDurability((short)(contents[i].getType().getMaxDurability() -  1));
											CoolDownHandler.newCoolDown(player, contents[i], spell.getCoolDown());
										}
										}
									}
								} else if (MagicalWands.samewandset){
									ItemStack[] contents = player.getInventory().getContents();
									for (int i=0;i<contents.length;i++){
										if (contents[i]!=null){
										if (WandDB.isAWand(contents[i])){
											if (contents[i].getType()==itemStack.getType()){
												if (contents[i].containsEnchantment(WandDB.wands.get(WandDB.wandItemtoName(itemStack)).getEnchantment())){
													contents[i].setDurability((short)(contents[i].getType().getMaxDurability() -  1));
													CoolDownHandler.newCoolDown(player, contents[i], spell.getCoolDown());
												}
											}
										}
										}
									}
								} else if (MagicalWands.samewandcooldown){
									ItemStack[] contents = player.getInventory().getContents();
									for (int i=0;i<contents.length;i++){
										if (contents[i]!=null){
										if (WandDB.isAWand(contents[i])){
											if (contents[i].getType()==itemStack.getType()){
											if (contents[i].containsEnchantment(WandDB.wands.get(WandDB.wandItemtoName(itemStack)).getEnchantment())){
												if (contents[i].getEnchantmentLevel(WandDB.wands.get(WandDB.wandItemtoName(itemStack)).getEnchantment())
														== itemStack.getEnchantmentLevel(WandDB.wands.get(WandDB.wandItemtoName(itemStack)).getEnchantment())){
													contents[i].setDurability((short)(contents[i].getType().getMaxDurability() -  1));
													CoolDownHandler.newCoolDown(player, contents[i], spell.getCoolDown());
												}
											}
											}
										}
										}
									}
								}
							}
							if (MagicalWands.castmessage)
							player.sendMessage("§eYou casted:§a "+spell.getSpellname());
						} else {
							if (MagicalWands.costmessage){
								// Shows the player's xp with the same formula as doesPlayerHavexp.
								// For example, level 2 with progress 0.5 gives 17 + 13 * 0.5 =
								// 23.5, truncated to 23.
								if (wand.getCostItemID()==-100){
									int xplevel = player.getLevel();
									double levelbonus = player.getExp();	  
									int levelbase = (int) (1.75*Math.pow(xplevel, 2) + 5*xplevel);
									int levelnextlevel = (int) ((3.5*xplevel)+6.7);
										double xp = levelbase + levelnextlevel*levelbonus;
										xp = (int)xp;
									player.sendMessage("§cYou require §e"+spell.getSpellCost()+" xp §cfor this spell, you have "+xp+" xp");
								} else 
									if (wand.getCostItemID()== -10){
										player.sendMessage("§cYou require §e"+spell.getSpellCost()+" hunger §cfor this spell, you have "+player.getFoodLevel()+ " hunger");
									} else if (wand.getCostItemID()== -11){
										player.sendMessage("§cYou require §e"+spell.getSpellCost()+" hunger §cfor this spell, you have "+(player.getFoodLevel()+player.getSaturation())+" hunger");
									}else 
							if (spell.getSpellCost()==1)
							player.sendMessage("§cYou require §e"+spell.getSpellCost()+" "+new ItemStack(wand.getCostItemID(),1).getType().toString().replaceAll("_", " ").toLowerCase()+" §cfor this spell!");
							else
								player.sendMessage("§cYou require §e"+spell.getSpellCost()+" "+new ItemStack(wand.getCostItemID(),1).getType().toString().replaceAll("_", " ").toLowerCase()+"s"+" §cfor this spell!");
							}
						}
					} else {
						// A region failure always sends a message, while a range failure sends one
						// only when rangemessage is set.
						player.sendMessage("§cYou cannot cast your magic here!");
					}
				} else {
					if (MagicalWands.rangemessage)
					player.sendMessage("§cOut of range!");
				}
				} else {
					player.sendMessage("§cYour wand is on cooldown!");
					// Puts the wand back under the cooldown checker with a time of 13.
					checkIsWandRegenerating(itemStack, 13);
				}
				}
			} else
				player.sendMessage("§cError with  config: Not a actual spell");
		}
	}
	
	private void checkIsWandRegenerating(final ItemStack itemStack, int time) {
		
		// Passes the wand's current durability as the starting value for the checker.
		CoolDownHandler.newCoolDownChecker(itemStack.getDurability(), itemStack, time);

	}
	

	// Cost ids: -100 is xp, -10 is food level, -11 is food level plus saturation; anything else is an item id.
	private boolean hasEnoughCost(int cost, int itemCostID, WandInfo wand) {
		
		// Returns true without charging anything when isUsecost() returns true.
		if (wand.isUsecost()){
			return true;
		} else {
		// Each branch checks first and removes only on success, so a player short of the cost
		// loses nothing and false is returned.
		if (itemCostID == -100){
			if (doesPlayerHavexp(player, cost)){
				removePlayerExp(player, cost);
				return true;
			}
		} else 
			if (itemCostID == -10){
				if (doesPlayerHaveHunger(player, cost)){
					removePlayerHunger(player, cost);
				return true;
				}
			} else if (itemCostID == -11){
				if (doesPlayerHaveHungerb(player, cost)){
					removePlayerHungerb(player, cost);
				return true;
				}
			}else
				if (doesPlayerHaveItem(player, itemCostID, cost)){
					removePlayerItem(player, itemCostID, cost);
					return true;
				}
		return false;
		}
	}
	
	private void removePlayerHunger(Player player, int amount) {

		// There is no floor here; the caller checks doesPlayerHaveHunger first.
		player.setFoodLevel(player.getFoodLevel()-amount);
		
	}

	private boolean doesPlayerHaveHunger(Player player, int amount) {
		if (player.getFoodLevel()>=amount)
			return true;
		else
			return false;
	}

	/**
	 * Takes the cost from saturation first and any shortfall from food level. Saturation 3 with a
	 * cost of 5 leaves -2, so food drops by 2 and saturation is set to 0. The shortfall is
	 * truncated to an int, so saturation 2.5 with a cost of 4 removes only 1 food.
	 */
	private void removePlayerHungerb(Player player, double amount) {

		MagicalWands.getLog().info("sat: "+player.getSaturation());
		player.setSaturation((float) (player.getSaturation()-amount));
		MagicalWands.getLog().info("sat2: "+player.getSaturation());
		if (player.getSaturation()<0){
			int amont = (int) (player.getSaturation()*-1);
			player.setFoodLevel(player.getFoodLevel()-amont);
			player.setSaturation(0f);
		}
		
	}

	private boolean doesPlayerHaveHungerb(Player player, int amount) {
		if (player.getFoodLevel()+player.getSaturation()>=amount)
			return true;
		else
			return false;
	}
	
	/**
	 * For example, level 2 with progress 0.5 gives 7 + 10 + 0.5 * 13.7 = 23.85, floored to 23.
	 */
	private double levelToExp(int level, float progress) {
		return Math.floor(1.75 * level * level + 5 * level + progress * (3.5 * level + 6.7));
	  }
	
	private void removePlayerExp(Player player, int exp) {
		
		// The amount charged is capped at the xp the player has.
		double result = exp;
		double currentExp = levelToExp(player.getLevel(), player.getExp());
		if (currentExp < result) {
		    result = currentExp;
		}
		// Takes away all current xp and zeroes level and progress, then gives back what is left
		// through giveExp. For example, 23 xp with a cost of 10 gives back 13.
		player.setTotalExperience((int) (player.getTotalExperience() - currentExp));
		player.setLevel(0);
		player.setExp(0f);
		player.giveExp((int) (currentExp - result));
		
	}

	private boolean doesPlayerHavexp(Player player, int amount) {
		
		int xplevel = player.getLevel();
		double levelbonus = player.getExp();	  
		int levelbase = (int) (1.75*Math.pow(xplevel, 2) + 5*xplevel);
		// The per-level term is truncated before it is multiplied by progress, so this can come
		// out below levelToExp. Level 2 with progress 0.9 gives 28 here but 29 there.
		int levelnextlevel = (int) ((3.5*xplevel)+6.7);
			double xp = levelbase + levelnextlevel*levelbonus;
			xp = (int)xp;
		if(xp>=amount){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sums every stack whose type id matches and returns true once the total reaches quantity, so
	 * a quantity of 0 or less is always true.
	 */
	public boolean doesPlayerHaveItem(Player player, int id, int quantity) {
		ItemStack[] inv = player.getInventory().getContents();
        int amount = quantity;
        for (int index = 0; index < inv.length; index++)
        { 
            if (inv[index] != null)
            {
                if (inv[index].getTypeId() == id)
                {
                    amount = amount - inv[index].getAmount();
                }
            }
        }
        if (amount > 0)
        {
            return false;
        }
        else
        {
            return true;
        }
	}
	
	/**
	 * Takes quantity from matching stacks in inventory order. It clears whole stacks that fit and
	 * shrinks the first stack larger than what is left.
	 */
	public void removePlayerItem(Player player, int id, int quantity) {
		
		ItemStack[] inv = player.getInventory().getContents();
        int amount = quantity;
        for (int index = 0; index < inv.length; index++)
        { 
            if (inv[index] != null)
            {
                if (inv[index].getTypeId() == id)
                {
                    
                    if ( inv[index].getAmount() <= amount )
                    {
                        player.getInventory().clear(index);
                    }
                    else
                    {
                        inv[index].setAmount( inv[index].getAmount() - amount );
                        amount = 0;
                    }
                    // After a partial take, amount is already 0, so this goes negative and the
                    // clamp below ends the loop.
                    amount = amount - inv[index].getAmount();
                    if (amount < 0)
                    {
                        amount = 0;
                    }
                    if (amount == 0)
                    {
                        break;
                    }
                }
            }
        }
        
	}
	@SuppressWarnings("deprecation")
	public void cycleSpell(ItemStack itemStack) {
		
		if (MagicalWands.permission.has(player, "magicalspells.use."+WandDB.wandItemtoName(itemStack).replaceAll(" ", "")) 
				|| MagicalWands.permission.has(player, "magicalspells.use.*")){
			if (itemStack.getDurability()<1){
		// The index comes from the map, but the wand name is read from the item in the player's
		// hand, not from the argument.
		int spell = wands.get(itemStack);
		String wandName = WandDB.wandItemtoName(player.getItemInHand());
		spell++;
		// Wraps to the first spell. With 3 spells, index 2 becomes 3 and then 0.
		if (spell>=WandDB.getMaximumSpells(wandName)){
			spell = 0;
		}
		wands.put(itemStack, spell);
		// The index is shown 1-based.
		player.sendMessage("§eNow using spell "+(spell+1)+":§a "+WandDB.getSpellNamefromID(spell,  wandName));
			} else {
				player.sendMessage("§cYou cannot change spell while the wand is regenerating");
				// Registers this player with the cooldown checker again, as the constructor does.
				CoolDownHandler.newCoolDownChecker(this);
			}
		} 
	}
	
	public void cycleSpell(ItemStack itemStack, int spellIndex) {

		if (MagicalWands.permission.has(player, "magicalspells.use."+WandDB.wandItemtoName(itemStack).replaceAll(" ", "")) 
				|| MagicalWands.permission.has(player, "magicalspells.use.*")){
			if (itemStack.getDurability()<1){
		int spell = spellIndex;
		String wandName = WandDB.wandItemtoName(player.getItemInHand());
		// A negative or too-large index falls back to 0.
		if (spell>=WandDB.getMaximumSpells(wandName) || spell<0){
			spell = 0;
		}
		wands.put(itemStack, spell);
		player.sendMessage("§eNow using spell "+(spell+1)+":§a "+WandDB.getSpellNamefromID(spell,  wandName));
			} else {
				player.sendMessage("§cYou cannot change spell while the wand is regenerating");
				CoolDownHandler.newCoolDownChecker(this);
			}
		} 
		
	}
	

	public boolean hasLoaded(){
		return loaded;
	}

	@SuppressWarnings("deprecation")
	public void knowsAboutWand(ItemStack itemInHand) {
		// The lookup and insert are done with durability forced to 0, the ready value, so a wand
		// on cooldown matches the same entry as when it is ready. The saved durability is put back
		// afterwards.
		short save = itemInHand.getDurability();
		itemInHand.setDurability((short) 0);
		if (!wands.containsKey(itemInHand)){
			wands.put(itemInHand, 0);
		}
		itemInHand.setDurability(save);
		
	}

	
}
