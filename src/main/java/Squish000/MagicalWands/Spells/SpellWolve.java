/*
 * Summons tamed wolves for the caster: start1 spawns wolves at the caster's eye location, sets the
 * caster as owner of each, then ends the spell and plays the cast effect.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;

public class SpellWolve extends Spell {

        private Location target;
        /**
         * Wolf count; the loop compares an int counter with this double, so a fractional size
         * rounds up: 2.5 spawns 3 wolves and 0 spawns none.
         */
        private final double size;
        public static int potionID =  21;
        
        public SpellWolve(World w, Location target, Player sender, double size){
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
                for (int i = 0; i < this.size; i++){
                        // Spawned at the eye location rather than at the feet; the cast to Wolf
                        // relies on spawnCreature returning a wolf for EntityType.WOLF.
                        Wolf wolf = (Wolf)this.getWorld().spawnCreature(this.getSender().getEyeLocation(), EntityType.WOLF);
                        wolf.setOwner(this.getSender());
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
