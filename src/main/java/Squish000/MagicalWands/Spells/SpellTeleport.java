/*
 * Moves the caster to two blocks above the target's coordinates in this spell's world, then plays
 * the cast effect at the caster's new eye position. Everything happens in start1, which marks the
 * spell as finished before doing anything else.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Teleports the player to the location given by target
 */
public class SpellTeleport extends Spell {

    private Location target;

    private final double size;
    /** The Potion ID of the spell */
    public static int potionID = 21;

    public SpellTeleport(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;
    }

    /**
     * Does nothing as everything takes place at the start.
     */
    @Override
    public void tick() {

    }

    @Override
    public void finish1() {

    }

    /**
     * Teleports player to the target location.
     */
    @Override
    public void start1() {
        setRunning(false);
        // Built from getWorld() rather than from the target's own world. Y is raised by 2 so the
        // caster lands above the target point, and pitch and yaw take their default of zero.
        Location loc = new Location(getWorld(), target.getX(), target.getY() + 2, target.getZ());
        getSender().teleport(loc);
        // Runs after the teleport, so the effect appears at the destination rather than where the
        // caster stood.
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
