/*
 * Rains squids from 30 blocks above the highest block at the target for as many tick calls as
 * size, and damages the living entities found near the target at cast time. start1 creates the
 * random source and the spawn point, and takes one fixed entity list from a throwaway squid. Each
 * tick call lowers counter, applies damage once counter is low enough, spawns a squid while it is
 * still high, and ends the spell at zero. Every spawned squid is passed to
 * PlayerListener.addEntityBlockDrop.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.PlayerListener;

import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Squid;

public class SpellSquidRain extends Spell {

    private Location target;

    private final double size;

    /**
     * The location that the Entities are sent from
     */
    private Location sentLocation;

    /** The Potion ID of the spell */
    public static int potionID = 21;

    public LivingEntity entity;

    /**
     * Remaining ticks of the spell
     */
    private double counter;

    /**
     * Created in start1; tick calls it, so start1 must run first.
     */
    private Random random;

    /**
     * The throwaway squid from start1, kept so tick can call remove on it when the spell ends.
     */
    private Squid squid;

    /**
     * Fixed at cast time: entities that arrive later are never damaged, and those on the list keep
     * taking damage even after they leave.
     */
    private List<Entity> nearby;

    /**
     * Spell rains squids on a specific area
     * 
     * @param target the centre of the effect area.
     * @param size the area of the effect.
     */
    public SpellSquidRain(World w, Location target, Player sender, double size) {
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
        return (int) (dx * dx + dy * dy + dz * dz);
    }

    @Override
    public void tick() {
        // counter starts at size and drops by one on each call. For size 20, damage starts on the
        // eleventh call (counter 9, below 10). Squids spawn on calls 1 to 13, while counter is
        // above 6. The spell ends on the twentieth call.
        counter--;
        if (counter < size - 10) {
            for (int i = 0; i < nearby.size(); i++) {
                /*
                 * If the entity is the Sender or is non-living we will ignore it.
                 */
                if (nearby.get(i) == getSender() || !(nearby.get(i) instanceof LivingEntity)) {
                    continue;
                }
                LivingEntity e = (LivingEntity) nearby.get(i);
                // nextInt(3) yields 0 to 2, so each living entity takes 1 to 3 damage per call.
                e.damage(1 + random.nextInt(3));
            }
        }
        // Spawn offsets are nextInt(size/4) - size/8 with both values truncated. Size 20 gives
        // nextInt(5) - 2, a spread of -2 to 2 blocks on X and Z. size must be at least 4, because
        // nextInt throws IllegalArgumentException when its bound is zero.
        if (counter > 6) {
            /*
             * Spawns a squid around the target location
             */
            Entity spawned =
                    getWorld().spawnCreature(
                            sentLocation.clone().add(random.nextInt((int) (size / 4)) - (int) (size / 8),
                                    0,
                                    random.nextInt((int) (size / 4)) - (int) (size / 8)), EntityType.SQUID);
            PlayerListener.addEntityBlockDrop(spawned);
        }

        /* Removes the entity and ends the spell */
        if (counter <= 0) {
            // The test uses <= 0 so that a fractional size still ends: size 20.5 reaches -0.5 on
            // the 21st call.
            squid.remove();
            setRunning(false);
        }

    }

    @Override
    public void finish1() {

    }

    /**
     * Squid Rain will spawn squids 30 blocks above the highest block around the target
     * location, and damage the LivingEntities near the target while it lasts.
     */
    @Override
    public void start1() {

        /* Creates a new Random object */
        random = new Random();

        /* Will grab a copy of the target location */
        sentLocation = target.clone();

        /* Will move the copy of target 30 blocks above the highest block */
        sentLocation = getWorld().getHighestBlockAt(sentLocation).getLocation().add(0, 30, 0);

        /* Spawns a squid that is used to calculate the nearby Entities */
        squid = (Squid) getWorld().spawnCreature(target, EntityType.SQUID);

        /* Remove the Squid Entity */
        squid.remove();

        /* Obtain the list of nearby Entities */
        nearby = squid.getNearbyEntities(size / 4, size / 4, size / 4);

        /* Filter the list of Entities */
        nearby = filter(nearby, false, true);

        /* Sets the spell to running. */
        setRunning(true);

        /* Sets the tick interval of the spell. */
        setTicke(140);
        /* The spell lasts as many ticks as its size. */
        counter = size;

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
     * Has no effect after start1, since the spawn point and the entity list are already fixed by
     * then.
     */
    public void setTarget(Location target) {
        this.target = target;
    }

    public double getSize() {
        return size;
    }

}
