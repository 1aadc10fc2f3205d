/*
 * Fills air around living entities near a target point with web blocks, as a one-shot spell.
 * start1 finds entities within 3 blocks of the target, filters them, and calls web for each living
 * entity other than the caster. web scans a cube whose size depends on size and replaces every air
 * block in it. When MagicalWands.spellUndoDamage is set, web hands the changed blocks to
 * Undo.newUndo as one entry.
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

public class SpellWeb extends Spell {

        private Location target;
        /**
         * Sets the reach of the cube in web; only its integer part counts.
         */
        private final double size;
        public static int potionID =  21;
        
        public SpellWeb(World w, Location target, Player sender, double size){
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
                // The reach is fixed at 3 blocks around the target, independent of size.
                List<Entity> nearby = dummy.getNearbyEntities(3, 3, 3);
                nearby = this.filter(nearby, false);
                for (int i = 0; i < nearby.size(); i++){
                        // Null entries, the caster and non-living entities are skipped.
                        if (nearby.get(i) != null && nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity){
                                this.web(nearby.get(i).getLocation().getBlockX(), nearby.get(i).getLocation().getBlockY(), nearby.get(i).getLocation().getBlockZ(), this.getWorld());
                        }
                }
                this.setRunning(false);
                this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
                this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);

        }
        private void web(int blockX, int blockY, int blockZ, World w) {
                List<Data> data = new ArrayList<Data>();
                // Offsets run from -(int)size up to (int)size minus one, so the cube sits one
                // block toward negative x, y and z. Size 2.5 gives offsets -2 to 1: four per axis,
                // 64 cells. Any size below 1 gives no cells.
                for (int x = (int)-this.size; x < (int)this.size; x++){
                        for (int y = (int)-this.size; y < (int)this.size; y++){
                                for (int z = (int)-this.size; z < (int)this.size; z++){
                                        // Only air, type id 0, is replaced, so existing terrain is
                                        // kept.
                                        if (w.getBlockAt(blockX+x, blockY+y, blockZ+z).getTypeId() == 0){
                                                // The old type is read before setTypeId so the undo
                                                // entry can restore it; the new type is recorded as
                                                // Material.WEB.
                                                if (MagicalWands.spellUndoDamage) data.add(new Data(w.getBlockAt(blockX+x, blockY+y, blockZ+z), w.getBlockAt(blockX+x, blockY+y, blockZ+z).getType(), Material.WEB));
                                                w.getBlockAt(blockX+x, blockY+y, blockZ+z).setTypeId(30);
                                        }
                                }
                        }
                }
                // Called once per entity, so cubes around nearby entities make separate undo
                // entries; cells filled by an earlier cube are no longer air and are not recorded
                // again.
                if (MagicalWands.spellUndoDamage) Undo.newUndo(data);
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
