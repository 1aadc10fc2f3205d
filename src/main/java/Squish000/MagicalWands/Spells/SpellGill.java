/*
 * Refills the caster's air supply to the maximum on each tick, for a number of ticks derived from
 * size, and warns in chat near the end and when it runs out.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SpellGill extends Spell {

    private Location target;
    private final double size;
    public static int potionID = 21;
    private double counter;

    public SpellGill(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;
    }

    @Override
    public void tick() {
        if (counter > 0) {
            getSender().setRemainingAir(getSender().getMaximumAir());
            counter--;
            if (counter == 2) {
                getSender().sendMessage("§cGills is nearly out!");
            } else if (counter == 1) {
                getSender().sendMessage("§cGills is running out!");
            }
        } else {
            setRunning(false);
            getSender().sendMessage("§cGills has run out!");
        }
    }

    @Override
    public void finish1() {
    }

    @Override
    public void start1() {
        setRunning(true);
        // size is divided by 12 and truncated. Size 30 gives 2: the first tick refills and drops
        // counter to 1, which sends the running-out warning; the second refills and drops it to 0;
        // the third stops. Below 12 the spell stops on the first tick with no refill.
        counter = (int) (size / 12);
        setTicke(3000);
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
