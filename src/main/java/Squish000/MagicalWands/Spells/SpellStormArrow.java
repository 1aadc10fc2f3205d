/*
 * Fires size arrows from the caster, one in start1 and one per tick call after that, and strikes
 * lightning where each arrow stops moving or is dead. The parallel lists arrows and arrowsloc pair
 * each tracked arrow with the location seen on the previous call, and tick compares the two to
 * detect a stop. The spell ends once every arrow has been launched and none is still tracked.
 */
package Squish000.MagicalWands.Spells;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;

public class SpellStormArrow extends Spell {

    private Location target;
    private final double size;
    private int counter;
    private List<Arrow> arrows;
    /**
     * Index-aligned with arrows: entries are added and removed together, so index i refers to the
     * same arrow in both lists.
     */
    private List<Location> arrowsloc;
    private boolean arrowsFinsihed;
    /** The Potion ID of the spell */
    public static int potionID = 18;

    public SpellStormArrow(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;

    }

    @Override
    public void tick() {

        // If the counter is greater than 0, another arrow is launched
        if (counter > 0) {
            counter--;
            Arrow arrow = getSender().launchProjectile(Arrow.class);
            arrows.add(arrow);
            // Stored one block off on every axis, so the first comparison cannot match and a newly
            // fired arrow is not treated as stopped.
            arrowsloc.add(arrow.getLocation().add(1, 1, 1));
        } else {
            arrowsFinsihed = true;
        }
        // Strike lightning where an arrow has stopped moving or is dead
        for (int i = 0; i < arrows.size(); i++) {
            // An arrow counts as stopped when its location equals the one recorded on the previous
            // call; a moving arrow gets its stored location refreshed.
            if (!arrowsloc.get(i).equals(arrows.get(i).getLocation())
                    && !arrows.get(i).isDead()) {
                arrowsloc.set(i, arrows.get(i).getLocation());
                continue;
            }
            getSender().getWorld().strikeLightning(arrows.get(i).getLocation());
            arrows.remove(i);
            arrowsloc.remove(i--);
        }

        // If all arrows are launched and done then we end the spell.
        if (arrowsFinsihed && arrows.size() <= 0) {
            setRunning(false);
        }
    }

    @Override
    public void finish1() {

    }

    /**
     * Launches the first arrow from the sender.
     */
    @Override
    public void start1() {
        arrowsFinsihed = false;
        arrows = new ArrayList<Arrow>();
        arrowsloc = new ArrayList<Location>();
        /* Number of further arrows to launch. */
        counter = (int) (size - 1);
        setTicke(300);
        Arrow arrow = getSender().launchProjectile(Arrow.class);
        arrows.add(arrow);
        arrowsloc.add(arrow.getLocation().add(1, 1, 1));
        setRunning(true);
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
