/*
 * Sprays zero-experience orbs from the eyes of every other player near the caster, once at cast
 * and then once per tick for a number of ticks set by size. start1 collects the targets into the
 * players list and sets count. tick depends on that list already existing; it counts down and
 * re-sprays with random spread until count reaches zero.
 */
package Squish000.MagicalWands.Spells;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SpellFlash extends Spell {
    private Location target;
    private final double size;
    private List<Player> players;
    private double count;
    public static int potionID = 21;

    public SpellFlash(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;
    }

    @Override
    public void tick() {
        // count starts at size, so size 3 gives bursts on the first two ticks (count 2 and 1) and
        // stops on the third.
        count--;
        if (count <= 0) {
            setRunning(false);
        } else {
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i) != getSender() && players.get(i) instanceof Player) {
                    // The loop runs while j < size * 2, so size 2.5 spawns 5 orbs per player and
                    // size 3 spawns 6.
                    for (int j = 0; j < (size * 2); j++) {
                        ExperienceOrb orb = getWorld().spawn(players.get(i).getEyeLocation(), ExperienceOrb.class);
                        // Zero experience means the orbs give nothing when collected.
                        orb.setExperience(0);
                        orb.setVelocity(players.get(i).getLocation().getDirection().add(randomVec().multiply(2)).multiply(0.2));
                    }
                }
            }
        }
    }

    public Vector randomVec() {
        Random r = new Random();
        // Each component is the difference of two values in [0, 1), so it lies in (-1, 1); tick
        // doubles it before adding it to the look direction.
        return new Vector(r.nextDouble() - r.nextDouble(), r.nextDouble() - r.nextDouble(), r.nextDouble() - r.nextDouble());
    }

    @Override
    public void finish1() {
    }

    @Override
    public void start1() {
        List<Entity> entities = getSender().getNearbyEntities(size, size, size);
        entities = filter(entities, true);
        players = new ArrayList<Player>();
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i) != getSender() && entities.get(i) instanceof Player) {
                Player player = (Player) entities.get(i);
                players.add(player);
                for (int j = 0; j < (size * 2); j++) {
                    ExperienceOrb orb = getWorld().spawn(player.getEyeLocation(), ExperienceOrb.class);
                    orb.setExperience(0);
                    orb.setVelocity(player.getLocation().getDirection().multiply(0.2));
                }
            }
        }
        count = size;
        setRunning(true);
        setTicke(1000);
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
