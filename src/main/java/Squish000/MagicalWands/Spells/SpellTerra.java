/*
 * Pushes every filtered entity within size blocks of the caster upwards by adding size/3 to its
 * vertical velocity, then ends the spell at once. The search is centred on the caster; target is
 * stored but never used to place the effect.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SpellTerra extends Spell {

    private Location target;

    private final double size;

    /** The Potion ID of the spell */
    public static int potionID = 21;

    public SpellTerra(World w, Location target, Player sender, double size) {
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
     * Launches the entities around the player upwards.
     */
    @Override
    public void start1() {

        /* Obtain the list of nearby Entities */
        List<Entity> nearby = getSender().getNearbyEntities(size, size, size);

        /* Filter the list of Entities */
        nearby = filter(nearby, false);

        /* Push the Entities upwards */
        for (int i = 0; i < nearby.size(); i++) {
            // Reference check that leaves the caster's own velocity unchanged.
            if (nearby.get(i) != getSender()) {
                // Adds to the current velocity instead of replacing it, so horizontal motion is
                // kept and upward speed builds on what the entity already had. Size 6 adds 2 to Y.
                nearby.get(i).setVelocity(
                        nearby.get(i).getVelocity()
                                .add(new Vector(0, size / 3, 0)));
            }
        }

        /* End the spell. */
        setRunning(false);

        // The cast effect plays twice at the caster's eyes, shifted half a block on X and Z.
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
