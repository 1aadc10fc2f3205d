/*
 * Hides the caster from every player within 250 blocks on each axis for a number of tick calls
 * derived from size, then shows the caster to those same players again. start1 sets counter and
 * records the hidden players in players. Each tick call counts down and warns the caster on the
 * last two counts. When counter reaches zero, tick ends the spell, plays the effect and reverses
 * the hiding using the stored list.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.MagicalWands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class SpellStealth extends Spell {

    private Location target;

    private final double size;

    /** The Potion ID of the spell */
    public static int potionID = 21;

    /**
     * Remaining ticks of the spell
     */
    private double counter;

    /**
     * Written by hidePlayers and read by unhidePlayers. Only players present at cast time are
     * shown the caster again, and players who arrive later never had the caster hidden from them.
     */
    private List<Player> players;

    public SpellStealth(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;
    }

    @Override
    public void tick() {
        MagicalWands.getLog().info(new StringBuilder(String.valueOf(counter)).append("  ").append(size)
                .toString());
        // counter starts at (int)(size/12). For size 40 that is 3: the first three calls bring it
        // to 2, 1 and 0, with warnings after the first and second, and the fourth call ends the
        // spell. Any size below 12 gives 0, so the first call ends it.
        if (counter > 0) {
            counter--;
            if (counter == 2) {
                getSender().sendMessage("§cStealth is nearly out!");
            } else if (counter == 1) {
                getSender().sendMessage("§cStealth is running out!");
            }
        } else {
            setRunning(false);
            getSender().sendMessage("§cStealth has run out!");

            getSender()
                    .getWorld()
                    .playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK,
                            potionID);
            getSender()
                    .getWorld()
                    .playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK,
                            potionID);

            // Needs players, which only hidePlayers fills, so start1 must have run before this
            // branch.
            unhidePlayers(getSender());
        }
    }

    @Override
    public void finish1() {

    }

    @Override
    public void start1() {

        setRunning(true);

        /* Number of ticks the stealth lasts. */
        counter = (int) (size / 12);

        /* Sets the tick interval of the spell. */
        setTicke(3000);

        // Called after counter is set; it replaces players with a new list each time.
        hidePlayers(getSender());

        getSender()
                .getWorld()
                .playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK,
                        potionID);
        getSender()
                .getWorld()
                .playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK,
                        potionID);
    }

    /**
     * Hides the Sender from all nearby Players
     * until the spell ends.
     */
    @SuppressWarnings("deprecation")
    private void hidePlayers(Player sender) {
        /*
         * Obtain the list of nearby Entities
         */
        List<Entity> nearby = sender.getNearbyEntities(250, 250, 250);
        players = new ArrayList<Player>();
        /*
         * Hide the Sender from every Player in the list
         */
        for (int i = 0; i < nearby.size(); i++) {

            /*
             * If the entity is not a Player, ignore it.
             */
            if (nearby.get(i) == null || !(nearby.get(i) instanceof Player)) {
                continue;
            }
            Player p = (Player) nearby.get(i);
            // The sender parameter only sets the centre of the search; hiding and showing always
            // apply to getSender().
            p.hidePlayer(getSender());
            players.add(p);
        }
    }

    @SuppressWarnings("deprecation")
    private void unhidePlayers(Player sender) {
        /*
         * Shows the Sender again to the Players it was hidden from
         */
        for (int i = 0; i < players.size(); i++) {
            players.get(i).showPlayer(getSender());
        }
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
