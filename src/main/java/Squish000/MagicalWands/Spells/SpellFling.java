/*
 * Launches the caster along their look direction with speed scaled by size. Each tick it then
 * resets their fall distance while the block ten below them has type id 0, and stops once that
 * block is anything else.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SpellFling extends Spell {
    private Location target;
    private final double size;
    public static int potionID = 21;

    public SpellFling(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;
    }

    @Override
    public void tick() {
        // The probe is ten blocks straight down from the caster's feet, e.g. standing at y 70
        // checks y 60; once a non-zero block is within that depth the spell ends.
        if (getWorld().getBlockAt(getSender().getLocation().add(0, -10, 0)).getTypeId()==0) {
            getSender().setFallDistance(-10);
        }
        else {
            setRunning(false);
        }
    }

    @Override
    public void finish1() {
    }

    @Override
    public void start1() {
        getSender().setVelocity(getSender().getLocation().getDirection().multiply(size));
        setRunning(true);
        setTicke(250);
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
