/*
 * Damages every living entity other than the caster within 3 blocks of the target, once, at cast
 * time. In the first half of the day cycle the damage is doubled and flame effects are played;
 * otherwise the damage is plain size. A cow is spawned at the target only to serve as the centre
 * of the entity search. start1 ends the spell itself, so tick and finish1 stay empty.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpellSunSlash extends Spell {

    private Location target;

    private final double size;

    /**
     * Filled in start1 and read only there; the list stays referenced after the spell has ended.
     */
    private List<Entity> nearby;
    /** The Potion ID of the spell */
    public static int potionID = 21;

    public SpellSunSlash(World w, Location target, Player sender, double size) {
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

    /**
     * Finds the nearby entities around the target and damages them,
     * twice as much during the day.
     */
    @Override
    public void start1() {
        /*
         * Spawns a cow on the target block
         * 
         * Then removes the cow Entity
         */

        LivingEntity cow = getWorld().spawnCreature(getTarget(), EntityType.COW);
        cow.remove();

        /* Obtain the list of nearby Entities */
        nearby = cow.getNearbyEntities(3, 3, 3);

        /* Filter the list of Entities */
        nearby = filter(nearby, false);

        /* Apply the damage to the Entities */
        for (int i = 0; i < nearby.size(); i++) {

            /*
             * If the entity is the Sender or is non-living we will ignore it.
             */
            if (nearby.get(i) == getSender() || !(nearby.get(i) instanceof LivingEntity)) {
                continue;
            }
            // World time modulo 24000 gives the position within the day, and 0 to 12000 inclusive
            // counts as day. Time 30000 gives 6000, which is day; 37000 gives 13000, which is
            // night.
            if (getWorld().getTime() % 24000 <= 12000) {
                LivingEntity e = (LivingEntity) nearby.get(i);
                // size is doubled and then truncated: size 2.7 gives 5 here, while the night
                // branch gives (int)2.7, which is 2.
                e.damage((int) (size * 2));
                getWorld()
                        .playEffect(e.getEyeLocation(),
                                Effect.MOBSPAWNER_FLAMES, 2);
                getWorld()
                        .playEffect(e.getEyeLocation(),
                                Effect.MOBSPAWNER_FLAMES, 1);
                getWorld()
                        .playEffect(e.getEyeLocation(),
                                Effect.MOBSPAWNER_FLAMES, 3);
            } else {
                LivingEntity e = (LivingEntity) nearby.get(i);
                e.damage((int) size);
            }
        }

        /* End the spell. */
        setRunning(false);

        getSender()
                .getWorld()
                .playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
        getSender()
                .getWorld()
                .playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
    }

    public Location getTarget() {
        return target;
    }

    /**
     * Only start1 reads target, so changing it after casting does not move the effect.
     */
    public void setTarget(Location target) {
        this.target = target;
    }

    public double getSize() {
        return size;
    }
}
