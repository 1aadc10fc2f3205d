/*
 * Sets wolves on one living entity near a target point. start1 searches around the target with a
 * box that grows from radius 1 to 4, stopping at the first living entity other than the caster. It
 * then spawns wolves at that entity's location, aimed at it. If nothing is found by radius 4, no
 * wolves appear, but the spell still ends and plays the cast effect.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;

public class SpellWolves extends Spell {

        private Location target;
        /**
         * Wolf count, rounded up for fractions by the loop comparison: 1.2 gives 2 wolves.
         */
        private final double size;
        public static int potionID =  21;
        public LivingEntity spawnedEntity;
        
        public SpellWolves(World w, Location target, Player sender, double size){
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
                LivingEntity dummy = this.getWorld().spawnCreature(this.target, EntityType.COW);
                LivingEntity victim = null;
                dummy.remove();
                boolean searching = true;
                int radius = 1;
                // Widen the search radius until a living entity is found, up to 4
                while (searching){
                        // Each pass queries a larger box around the helper; for example, an entity
                        // found at radius 2 stops the search with radius left at 3.
                        List<Entity> nearby = dummy.getNearbyEntities(radius, radius, radius);
                        nearby = this.filter(nearby, false);
                        for (int i = 0; i < nearby.size(); i++){
                                if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity){
                                        searching = false;
                                        // The first qualifying entity in list order is taken,
                                        // which need not be the nearest one inside that box.
                                        victim = (LivingEntity)nearby.get(i);
                                        // This break only leaves the for loop; clearing searching
                                        // is what ends the while.
                                        break;
                                }
                        }
                        radius++;
                        if (radius > 4){
                                searching = false;
                        }  
                }
                if (victim != null){
                        for (int i = 0; i < this.size; i++){
                                Wolf wolf = (Wolf)this.getWorld().spawnCreature(victim.getLocation(), EntityType.WOLF);
                                // Each wolf gets the victim as its target, and then a zero-damage
                                // hit with the victim as the source.
                                wolf.setTarget(victim);
                                wolf.damage(0, victim);
                        }
                }
                this.setRunning(false);
                this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
                this.getSender().getWorld().playEffect(this.getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);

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
