/*
 * Gives the caster a regeneration effect once at cast and ends at once, so tick and finish1 are
 * empty.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpellHeal extends Spell {

    private Location target;
    private final double size;
    public static int potionID = 21;

    public SpellHeal(World w, Location target, Player sender, double size) {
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
        // The cast binds before the division, so size 20.9 becomes 20 and then 20 / 7 = 2 by
        // integer division; the duration is fixed at 300 ticks whatever the size.
        getSender().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 300, (int) size / 7));
        setRunning(false);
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
