/*
 * Drops a squid from 30 blocks above the highest block at the target. Once it is no more than one
 * block above the landing height, or has died, the blocks in a sphere of radius size around it
 * change type and nearby living entities are poisoned. start1 works out the drop point and landing
 * height and spawns the squid. Each tick call then either keeps waiting or runs the impact once
 * and ends the spell. When MagicalWands.spellUndoDamage is set, every changed block is recorded as
 * Data and passed to Undo.newUndo.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.MagicalWands;
import Squish000.MagicalWands.SpellDamageUndo.Data;
import Squish000.MagicalWands.SpellDamageUndo.Undo;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpellSquidBomb extends Spell {

    /**
     * start1 replaces this with the location of the highest block under the drop point, and tick
     * compares the squid's Y against it.
     */
    private Location target;

    /**
     * Radius of the block sphere, half-width of the entity search box, and, truncated to int, the
     * bounds of the scan loops.
     */
    private final double size;

    /**
     * The location that the Entity was sent
     */
    private Location sentLocation;

    /** The Potion ID of the spell */
    public static int potionID = 21;

    /**
     * Null until start1 spawns it, and tick dereferences it at once, so start1 must run before the
     * first tick.
     */
    public LivingEntity squid;

    /**
     * Spell drops a squid onto a specific area
     * 
     * @param target the centre of the effect area.
     * @param size the area of the effect.
     */
    public SpellSquidBomb(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;
    }

    /**
     * @param to the target location
     * @param from the location of the origin
     * @return the squared distance from the origin to the target
     */
    public int DistanceSQR(Location from, Location to) {
        /* Calculate the squared distance between the locations. */
        double dx = from.getX() - to.getX();
        double dy = from.getY() - to.getY();
        double dz = from.getZ() - to.getZ();
        // The cast truncates toward zero, and callers compare the result with a strict less-than.
        // With size 3 (size2 9), a squared distance of 8.9 becomes 8 and the block is included,
        // while 9.5 becomes 9 and the block is left out.
        return (int) (dx * dx + dy * dy + dz * dz);
    }

    /**
     * The fall phase lasts while the squid is more than one block above target and its health is
     * not zero. With a target Y of 64, a squid at 65.5 fails 65.5 > 65, so that call runs the
     * impact.
     */
    @Override
    public void tick() {
        /*
         * Checks if the entity is down to the ground or the entity has died;
         * if so then begins the algorithm for the effect
         */
        if ((squid.getLocation().getY() > target.getY() + 1)
                && (squid.getHealth() != 0)) {
            squid.getLocation().add(0, -1, 0);
            // Returning here means the impact code below runs only on a call where the fall test
            // fails.
            return;
        } else {

            /*
             * Getting the X, Y, and Z block location of the entity
             */
            int x = squid.getLocation().getBlockX();
            int y = squid.getLocation().getBlockY();
            int z = squid.getLocation().getBlockZ();
            // Squared radius truncated to int; size 3.5 gives 12, from 12.25.
            int size2 = (int) (size * size);

            /*
             * If BlockUndoDamage is enabled, we need to know the data to replace the block
             * with the original block
             */
            List<Data> data = new ArrayList<Data>();

            /*
             * Get the locations of the blocks that are in the area affected
             * around the entities current location
             */
            for (int i = (int) -size; i < size; i++) {
                // Each offset runs from (int)-size up to but not including size. For size 3 that
                // is -3 to 2, a six-block span per axis, and the distance test trims the cube down
                // to a sphere.
                for (int j = (int) -size; j < size; j++) {
                    for (int k = (int) -size; k < size; k++) {
                        // Distance is measured from the block's corner location, as getLocation
                        // returns it, to the squid's exact position, not from block centres.
                        if (DistanceSQR(getWorld().getBlockAt(x + i, y + j, z + k).getLocation(),
                                squid.getLocation()) < size2) {
                            /*
                             * If the area consist of a grass block 
                             * We create a Data for the undo
                             * Then replace the grass block with a mycelium block
                             */
                            if (getWorld().getBlockAt(x + i, y + j, z + k).getTypeId() == 2) {
                                // The Data holds the block, its type before the change and the
                                // type it is about to get. It must be built before setTypeId below
                                // overwrites the type.
                                if (MagicalWands.spellUndoDamage) {
                                    data.add(new Data(getWorld().getBlockAt(x + i,
                                            y + j, z + k),
                                            getWorld().getBlockAt(x + i, y + j, z + k)
                                                    .getType(),
                                            Material.getMaterial(110)));
                                }
                                getWorld().getBlockAt(x + i, y + j, z + k).setTypeId(110);
                            }
                            /*
                             * If the area consist of a sand block
                             * We create a Data for the undo
                             * Then replace the sand block with a soul sand block
                             */
                            else if (getWorld().getBlockAt(x + i, y + j, z + k).getTypeId() == 12) {
                                if (MagicalWands.spellUndoDamage) {
                                    data.add(new Data(getWorld().getBlockAt(x + i,
                                            y + j, z + k),
                                            getWorld().getBlockAt(x + i, y + j, z + k).getType(),
                                            Material.getMaterial(88)));
                                }
                                getWorld().getBlockAt(x + i, y + j, z + k).setTypeId(88);
                            }
                        }
                    }
                }
            }

            /* If undoing is enabled, a undo is created. */
            if (MagicalWands.spellUndoDamage) {
                // One Undo is registered per impact, holding every block that impact changed; the
                // list is empty when no matching block was in range.
                Undo.newUndo(data);
            }
            /* Obtain the list of nearby Entities */
            List<Entity> nearby = squid.getNearbyEntities(size, size, size);

            /* Filter the list of Entities */
            nearby = filter(nearby, false, true);

            /* Removes the entity */
            squid.remove();

            /* Poison the Entities */
            for (int i = 0; i < nearby.size(); i++) {

                /*
                 * If the entity is the Sender or is non-living we will ignore it.
                 */
                if (nearby.get(i) == getSender()) {
                    continue;
                }
                // Potion effects need a LivingEntity, so other filtered entities are skipped.
                if (nearby.get(i) instanceof LivingEntity) {
                    LivingEntity t = (LivingEntity) nearby.get(i);
                    // Poison for 300 ticks at amplifier 1, one step above the base level.
                    t.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 300, 1));
                }
            }
            /* End the spell. */
            setRunning(false);
            return;
        }
    }

    @Override
    public void finish1() {

    }

    /**
     * Squid Bomb will spawn a squid 30 blocks above the highest block at the target location.
     * Once the squid reaches the ground or dies, all grass blocks within the size of the spell
     * will be turned into mycelium and sand blocks into soul sand, and all nearby
     * LivingEntities will be poisoned.
     */
    @Override
    public void start1() {

        /* Will grab a copy of the target location */
        sentLocation = target.clone();

        /* Will move the copy of target 30 blocks above the highest block */
        sentLocation = getWorld().getHighestBlockAt(sentLocation).getLocation().add(0, 30, 0);

        /* Update the target to the highest block below the squid */
        target = getWorld().getHighestBlockAt(sentLocation).getLocation();

        /* Spawns a squid above the target location */
        squid = getWorld().spawnCreature(sentLocation, EntityType.SQUID);

        /* Sets the spell to running. */
        setRunning(true);

        /* Sets the tick interval of the spell. */
        setTicke(800);

        // The cast effect plays twice at the sender's eyes, shifted half a block on X and Z.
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
     * Changing the target while the squid is still falling changes the height at which tick
     * triggers the impact.
     */
    public void setTarget(Location target) {
        this.target = target;
    }

    public double getSize() {
        return size;
    }

}
