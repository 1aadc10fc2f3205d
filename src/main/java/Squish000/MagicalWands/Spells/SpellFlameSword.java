/*
 * Gives the caster a wooden sword enchanted with fire aspect as a one-shot spell: start1 does all
 * the work and at once marks the spell as not running, so the empty tick and finish1 have nothing
 * left to do.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SpellFlameSword extends Spell {
    private Location target;
    private final double size;
    public static int potionID = 18;
    
    public SpellFlameSword(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;
    }

    @Override
    public void tick() {

    }

    @Override
    public void finish1() {
    }

    @Override
    public void start1() {
        setRunning(false);
        ItemStack item = new ItemStack(Material.WOOD_SWORD, 1);
        // The enchantment level is size truncated to an int, so size 2.7 gives level 2;
        // addUnsafeEnchantment lets levels above the enchantment's normal maximum through.
        item.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, (int)size);
        item.setDurability((short) 50);
        getSender().getInventory().addItem(item);
        getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), org.bukkit.Effect.POTION_BREAK, potionID);
        getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), org.bukkit.Effect.POTION_BREAK, potionID);         
    }

    public Location getTarget() {
        return target;
    }

    public void setTarget(Location target) {
        this.target = target;
    }

    public double getSize() {
        return size;
    }
    
}
