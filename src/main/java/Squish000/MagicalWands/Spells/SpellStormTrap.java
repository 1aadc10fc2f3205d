/*
 * Turns the target block into a trap and waits. Each tick call checks that the block still has the
 * type start1 gave it and searches 3 blocks around it. For each living entity other than the
 * caster, it strikes lightning at the entity, ends the spell and runs the undo task. If the block
 * has changed, the spell simply ends. start1 records the original block as Data and gets the undo
 * task from Undo.newUndo1, with size as the second argument.
 */
package Squish000.MagicalWands.Spells;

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

public class SpellStormTrap extends Spell {

    private Location target;

    private final double size;

    /**
     * Returned by Undo.newUndo1 in start1 and run directly by tick when the trap fires, so start1
     * must come first.
     */
    private Runnable undoTask;

    /** The Potion ID of the spell */
    public static int potionID = 21;

    public SpellStormTrap(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;

    }

    @Override
    public void tick() {

        // Compares against the same id start1 wrote, so any change to the block disarms the trap
        // instead of firing it.
        if (getWorld().getBlockAt(getTarget()).getTypeId() == 7) {
            /* Spawns a cow on the target block */
            Entity cow = getWorld().spawnCreature(getTarget(), EntityType.COW);

            /*
             * Removes the cow
             */
            cow.remove();
            // The cow serves only as the centre of the 3-block search box around the target.
            List<Entity> nearby = cow.getNearbyEntities(3, 3, 3);
            nearby = filter(nearby, false, true);

            /*
             * Strike lightning if a Entity is found near the Trap.
             */
            for (int i = 0; i < nearby.size(); i++) {
                if (nearby.get(i) instanceof LivingEntity) {
                    if (nearby.get(i) != getSender()) {
                        // Every matching entity in the list is handled in turn; the loop does not
                        // stop after the first one.
                        setRunning(false);
                        getWorld().strikeLightning(nearby.get(i).getLocation());
                        undoTask.run();
                    }
                }
            }
        } else {
            setRunning(false);
        }
    }

    @Override
    public void finish1() {

    }

    /**
     * Places a bedrock trap on the target block.
     */
    @Override
    public void start1() {
        setRunning(true);
        setTicke(900);
        List<Data> data = new ArrayList<Data>();
        // Built before setTypeId so that it captures the block's type from before the replacement.
        data.add(new Data(getWorld().getBlockAt(getTarget()), getWorld()
                .getBlockAt(getTarget()).getType(), Material.BEDROCK));
        getWorld().getBlockAt(getTarget()).setTypeId(7);
        undoTask = Undo.newUndo1(data, (int) size);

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
     * Moving the target after casting makes tick test a different block, which ends the spell
     * unless that block has the same type id.
     */
    public void setTarget(Location target) {
        this.target = target;
    }

    public double getSize() {
        return size;
    }

}
