/*
 * Fires an arrow from the caster and, once it stops moving, encases each living entity within two
 * blocks of it in blocks, recording the changes for undo when asked. start1 launches the arrow and
 * clears done. tick compares the arrow's velocity with the previous tick's and, when they match,
 * calls bubble for each entity and ends the spell. bubble writes only blocks whose type id is 0,
 * and when MagicalWands.spellUndoDamage is set it collects one Data entry per changed block and
 * passes the list to Undo.newUndo.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.MagicalWands;
import Squish000.MagicalWands.SpellDamageUndo.Data;
import Squish000.MagicalWands.SpellDamageUndo.Undo;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SpellFreezeArrow extends Spell {

    private Location target;
    private final double size;
    private Arrow fired;
    private boolean done;
    private Vector oldVec;
    public static int potionID = 18;

    public SpellFreezeArrow(World w, Location target, Player sender, double size) {
        super(w, sender);
        this.target = target;
        this.size = size;
    }

    @Override
    public void tick() {
        if (!done) {
            // Two consecutive ticks with the same velocity are taken as the arrow having come to
            // rest; otherwise the current velocity is stored for the next comparison.
            if (fired.getVelocity().equals(oldVec)) {
                List<Entity> nearby = fired.getNearbyEntities(2, 2, 2);
                nearby = filter(nearby,false,true);
                for (int i = 0; i < nearby.size(); i++) {
                    if (nearby.get(i) instanceof LivingEntity) {
                        bubble(nearby.get(i).getLocation().getBlockX(), nearby.get(i).getLocation().getBlockY(), nearby.get(i).getLocation().getBlockZ(), getWorld());
                    }
                }
                // done keeps any later tick call from bubbling the same targets again.
                done = true;
                setRunning(false);
            } else {
                oldVec = fired.getVelocity();
            }
        }
    }

    /**
     * Around an entity at block position (x, y, z), bubble targets the four side neighbours at y
     * and at y + 1, plus the block at y + 2, and sets the entity's own y + 1 block to a different
     * id; (x, y, z) itself is left alone. For an entity at (10, 64, -3) that is (11,64,-3),
     * (9,64,-3), (10,64,-2), (10,64,-4), the same four at y 65, (10,66,-3), and (10,65,-3) for the
     * second id.
     */
    private void bubble(int blockX, int blockY, int blockZ, World w) {
        List<Data> data = new ArrayList<Data>();
        if (w.getBlockAt(blockX + 1, blockY, blockZ).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                // The old type is read before setTypeId runs; reversing these steps would record
                // the new block as the old one and leave undo nothing to restore.
                data.add(new Data(w.getBlockAt(blockX + 1, blockY, blockZ), w.getBlockAt(blockX + 1, blockY, blockZ).getType(), Material.ICE));
            }
            w.getBlockAt(blockX + 1, blockY, blockZ).setTypeId(79);
        }
        if (w.getBlockAt(blockX - 1, blockY, blockZ).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                data.add(new Data(w.getBlockAt(blockX - 1, blockY, blockZ), w.getBlockAt(blockX - 1, blockY, blockZ).getType(), Material.ICE));
            }
            w.getBlockAt(blockX - 1, blockY, blockZ).setTypeId(79);
        }
        if (w.getBlockAt(blockX, blockY, blockZ + 1).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                data.add(new Data(w.getBlockAt(blockX, blockY, blockZ + 1), w.getBlockAt(blockX, blockY, blockZ + 1).getType(), Material.ICE));
            }
            w.getBlockAt(blockX, blockY, blockZ + 1).setTypeId(79);
        }
        if (w.getBlockAt(blockX, blockY, blockZ - 1).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                data.add(new Data(w.getBlockAt(blockX, blockY, blockZ - 1), w.getBlockAt(blockX, blockY, blockZ - 1).getType(), Material.ICE));
            }
            w.getBlockAt(blockX, blockY, blockZ - 1).setTypeId(79);
        }
        if (w.getBlockAt(blockX + 1, blockY + 1, blockZ).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                data.add(new Data(w.getBlockAt(blockX + 1, blockY + 1, blockZ), w.getBlockAt(blockX + 1, blockY + 1, blockZ).getType(), Material.ICE));
            }
            w.getBlockAt(blockX + 1, blockY + 1, blockZ).setTypeId(79);
        }
        if (w.getBlockAt(blockX - 1, blockY + 1, blockZ).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                data.add(new Data(w.getBlockAt(blockX - 1, blockY + 1, blockZ), w.getBlockAt(blockX - 1, blockY + 1, blockZ).getType(), Material.ICE));
            }
            w.getBlockAt(blockX - 1, blockY + 1, blockZ).setTypeId(79);
        }
        if (w.getBlockAt(blockX, blockY + 1, blockZ + 1).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                data.add(new Data(w.getBlockAt(blockX, blockY + 1, blockZ + 1), w.getBlockAt(blockX, blockY + 1, blockZ + 1).getType(), Material.ICE));
            }
            w.getBlockAt(blockX, blockY + 1, blockZ + 1).setTypeId(79);
        }
        if (w.getBlockAt(blockX, blockY + 1, blockZ - 1).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                data.add(new Data(w.getBlockAt(blockX, blockY + 1, blockZ - 1), w.getBlockAt(blockX, blockY + 1, blockZ - 1).getType(), Material.ICE));
            }
            w.getBlockAt(blockX, blockY + 1, blockZ - 1).setTypeId(79);
        }

        if (w.getBlockAt(blockX, blockY + 2, blockZ).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                data.add(new Data(w.getBlockAt(blockX, blockY + 2, blockZ), w.getBlockAt(blockX, blockY + 2, blockZ).getType(), Material.ICE));
            }
            w.getBlockAt(blockX, blockY + 2, blockZ).setTypeId(79);
        }
        // This block gets id 9, and its undo entry records Material.STATIONARY_WATER; the other
        // nine record Material.ICE.
        if (w.getBlockAt(blockX, blockY + 1, blockZ).getTypeId() == 0) {
            if (MagicalWands.spellUndoDamage) {
                data.add(new Data(w.getBlockAt(blockX, blockY + 1, blockZ), w.getBlockAt(blockX, blockY + 1, blockZ).getType(), Material.STATIONARY_WATER));
            }
            w.getBlockAt(blockX, blockY + 1, blockZ).setTypeId(9);
        }
        // newUndo is called once per entity even when no block changed, in which case the list is
        // empty.
        if (MagicalWands.spellUndoDamage) {
            Undo.newUndo(data);
        }
    }

    @Override
    public void finish1() {
    }

    @Override
    public void start1() {
        done = false;
        fired = getSender().launchProjectile(Arrow.class);
        setRunning(true);
        setTicke(400);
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
