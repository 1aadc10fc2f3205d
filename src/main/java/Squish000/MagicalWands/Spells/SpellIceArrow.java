/*
 * Fires an arrow from the caster and, once the arrow stops moving, slows each living entity within
 * two blocks of it that the inherited filter keeps, then ends the spell.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SpellIceArrow extends Spell {

    private Location target;
    private final double size;
    private Arrow fired;
    private boolean done;
    private Vector oldVec;
    public static int potionID = 18;

    public SpellIceArrow(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;
    }

    @Override
    public void tick() {
        if (!done) {
            // Equal velocity across two consecutive ticks marks the arrow as stopped; otherwise
            // oldVec takes the current velocity for the next tick's check.
            if (fired.getVelocity().equals(oldVec)) {
                List<Entity> nearby = fired.getNearbyEntities(2, 2, 2);
                nearby = filter(nearby,false,true);
                for (int i = 0; i < nearby.size(); i++) {
                    if (nearby.get(i) instanceof LivingEntity) {
                        LivingEntity living = (LivingEntity) nearby.get(i);
                        // The slow lasts size * 100 ticks at amplifier 1, so size 2 gives 200
                        // ticks; the product is truncated, so size 1.5 gives 150.
                        living.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, (int) (size * 100), 1));
                    }
                }
                // Setting done means even a later tick call will not search for targets again.
                done = true;
                setRunning(false);
            } else {
                oldVec = fired.getVelocity();
            }
        }
    }

    @Override
    public void finish1() {
    }

    @Override
    public void start1() {
        // fired is assigned only here, so tick relies on start1 having run first.
        done = false;
        fired = getSender().launchProjectile(Arrow.class);
        setRunning(true);
        setTicke(400);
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
