/*
 * Spawns a squid at the target, sets its health to zero, and uses it as the centre of a box search
 * reaching size blocks on each axis. Every filtered entity other than the sender is then turned to
 * a set pitch and yaw by teleporting it to a changed copy of its location. All the work happens in
 * start1, which ends the spell straight away, so tick and finish1 are empty.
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

public class SpellSpin extends Spell {

    /**
     * Read only in start1 as the spawn point, so calling setTarget after casting does not move the
     * effect.
     */
    private Location target;

    /**
     * Half-width of the entity search box on all three axes.
     */
    private final double size;

    /** The Potion ID of the spell */
    public static int potionID = 21;

    public SpellSpin(World w, Location target, Player sender, double size) {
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

        LivingEntity squid = getWorld().spawnCreature(target, EntityType.SQUID);
        squid.setHealth(0);

        /* Obtain the list of nearby Entities */
        List<Entity> nearby = squid.getNearbyEntities(size, size, size);

        /* Filter the list of Entities */
        nearby = filter(nearby, false);

        /* Change the pitch and yaw of the Entities */
        for (int i = 0; i < nearby.size(); i++) {
            // Reference comparison that leaves the caster out of the change.
            if (nearby.get(i) != getSender()) {
                Location turned = nearby.get(i).getLocation();
                turned.setPitch(3.45f);
                turned.setYaw(-1.6f);
                nearby.get(i).teleport(turned);
            }
        }

        /* End the spell. */
        setRunning(false);

        // The same potion-break effect is played twice at the sender's eye location, shifted half
        // a block on X and Z.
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

    public void setTarget(Location target) {
        this.target = target;
    }

    public double getSize() {
        return size;
    }

}
