/*
 * Encases living entities near a target point in blocks, as a one-shot spell. start1 looks up
 * entities within 4 blocks of the target, passes them through the inherited filter, and calls tomb
 * for each living entity other than the caster, using that entity's block coordinates. tomb fills
 * air cells around the feet, head and top of that position. When MagicalWands.spellUndoDamage is
 * set, tomb hands the list of changed blocks to Undo.newUndo. tick and finish1 do nothing, and
 * start1 clears the running flag itself, so the spell ends after one call.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.MagicalWands;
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

public class SpellTomb extends Spell {

        /**
         * Centre of the entity search in start1; the helper entity is spawned here.
         */
        private Location target;
        /**
         * Truncated with (int) and used as the block type id that tomb places, so a size of 20.7
         * places id 20; tomb reads it again for every entity.
         */
        private final double size;
        /**
         * Data value passed to both POTION_BREAK effects at the end of start1; being public and
         * static, a change applies to every later cast.
         */
        public static int potionID =  21;
        
        /**
         * Stores the target and size; the world and caster go to the Spell constructor.
         */
        public SpellTomb(World w, Location target, Player sender, double size){
                super(w, sender);
                this.target= target;
                this.size = size;
        }
        @Override
        public void tick(){
        }
        @Override
        public void finish1(){
        }
        @Override
        public void start1() {
                // Short-lived helper entity, only used to look up entities around the target
                LivingEntity dummy = this.getWorld().spawnCreature(this.target, EntityType.CHICKEN);
                dummy.remove();
                // The box reaches 4 blocks in each direction from the helper's location, which is
                // the target, so the reach does not depend on size.
                List<Entity> nearby = dummy.getNearbyEntities(4, 4, 4);
                nearby = this.filter(nearby, false);
                for (int i = 0; i < nearby.size(); i++){
                        // The caster is skipped by identity even when it stands in range, and
                        // non-living entities such as dropped items are ignored.
                        if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity){
                                // Only block coordinates are passed, so the tomb is built around
                                // the block the entity stands in, not its exact position.
                                this.tomb(nearby.get(i).getLocation().getBlockX(), nearby.get(i).getLocation().getBlockY(), nearby.get(i).getLocation().getBlockZ(), this.getWorld());
                        }
                }
                // Marks the spell as finished straight away, since all work happens in this call.
                this.setRunning(false);
                // The effect is played twice at the caster's eye location, shifted half a block on
                // x and z.
                this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
                this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);

        }
        // Encloses the given position with blocks whose type id is the spell size, filling only air
        private void tomb(int blockX, int blockY, int blockZ, World w) {
                // Collects one Data entry per changed block, so the whole tomb becomes one undo
                // entry; entries are added only when undo is enabled.
                List<Data> data = new ArrayList<Data>();
                // A type id of 0 is air, so blocks already there are kept; a tomb built against a
                // wall only adds the missing sides.
                if (w.getBlockAt(blockX+1, blockY, blockZ).getTypeId() == 0){
                        // The entry records the block, its old type and the new material looked up
                        // from the same truncated size; it must be built before setTypeId, or the
                        // old type would already be overwritten.
                        if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX+1, blockY, blockZ), w.getBlockAt(blockX+1, blockY, blockZ).getType(), Material.getMaterial((int)this.size)));
                        w.getBlockAt(blockX+1, blockY, blockZ).setTypeId((int)this.size);
                }
                if (w.getBlockAt(blockX-1, blockY, blockZ).getTypeId() == 0){
                        if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX-1, blockY, blockZ), w.getBlockAt(blockX-1, blockY, blockZ).getType(), Material.getMaterial((int)this.size)));
                        w.getBlockAt(blockX-1, blockY, blockZ).setTypeId((int)this.size);
                }
                if (w.getBlockAt(blockX, blockY, blockZ+1).getTypeId() == 0){
                        if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX, blockY, blockZ+1), w.getBlockAt(blockX, blockY, blockZ+1).getType(), Material.getMaterial((int)this.size)));
                        w.getBlockAt(blockX, blockY, blockZ+1).setTypeId((int)this.size);
                }
                if (w.getBlockAt(blockX, blockY, blockZ-1).getTypeId() == 0){
                        if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX, blockY, blockZ-1), w.getBlockAt(blockX, blockY, blockZ-1).getType(), Material.getMaterial((int)this.size)));
                        w.getBlockAt(blockX, blockY, blockZ-1).setTypeId((int)this.size);
                }
                // The same four sides are repeated one block higher, at blockY+1.
                if (w.getBlockAt(blockX+1, blockY+1, blockZ).getTypeId() == 0){
                        if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX+1, blockY+1, blockZ), w.getBlockAt(blockX+1, blockY+1, blockZ).getType(), Material.getMaterial((int)this.size)));
                        w.getBlockAt(blockX+1, blockY+1, blockZ).setTypeId((int)this.size);
                }
                if (w.getBlockAt(blockX-1, blockY+1, blockZ).getTypeId() == 0){
                        if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX-1, blockY+1, blockZ), w.getBlockAt(blockX-1, blockY+1, blockZ).getType(), Material.getMaterial((int)this.size)));
                        w.getBlockAt(blockX-1, blockY+1, blockZ).setTypeId((int)this.size);
                }
                if (w.getBlockAt(blockX, blockY+1, blockZ+1).getTypeId() == 0){
                        if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX, blockY+1, blockZ+1), w.getBlockAt(blockX, blockY+1, blockZ+1).getType(), Material.getMaterial((int)this.size)));
                        w.getBlockAt(blockX, blockY+1, blockZ+1).setTypeId((int)this.size);
                }
                if (w.getBlockAt(blockX, blockY+1, blockZ-1).getTypeId() == 0){
                        if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX, blockY+1, blockZ-1), w.getBlockAt(blockX, blockY+1, blockZ-1).getType(), Material.getMaterial((int)this.size)));
                        w.getBlockAt(blockX, blockY+1, blockZ-1).setTypeId((int)this.size);
                }
                // The cell two above the base closes the top; nothing is placed below, so the
                // floor is whatever already exists.
                if (w.getBlockAt(blockX, blockY+2, blockZ).getTypeId() == 0){
                        if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX, blockY+2, blockZ), w.getBlockAt(blockX, blockY+2, blockZ).getType(), Material.getMaterial((int)this.size)));
                        w.getBlockAt(blockX, blockY+2, blockZ).setTypeId((int)this.size);
                }                
                // An entity that is already fully enclosed still produces an empty list, and that
                // list is passed on.
                if (MagicalWands.spellUndoDamage) Undo.newUndo(data);
        }
        public Location getTarget() {
                return target;
        }

        /**
         * Changing the target after start1 has run has no effect on blocks already placed.
         */
        public void setTarget(Location target) {
                this.target = target;
        }        
        public double getSize() {
                return size;
        }
}
