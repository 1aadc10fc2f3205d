/*
 * Strikes lightning on every living entity near the caster, as a one-shot spell. start1 queries
 * entities in a box centred on the caster whose half-size on each axis is the spell size. It
 * passes them through the inherited filter and calls strikeLightning at each living one other than
 * the caster, then ends the spell and plays the cast effect.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpellVolt extends Spell {

        private Location target;
        /**
         * Half-extent of the search box on x, y and z: a size of 5 covers a 10 by 10 by 10 box
         * around the caster.
         */
        private final double size;
        public static int potionID =  21;
        
        public SpellVolt(World w, Location target, Player sender, double size){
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
                // The search is centred on the caster, not on the target location.
                List<Entity> nearby = this.getSender().getNearbyEntities(this.size, this.size, this.size);
                nearby = this.filter(nearby, false);
                for (int i = 0; i < nearby.size(); i++){
                        // The caster is excluded by identity; each remaining living entity gets
                        // its own strike, so three targets produce three strikes.
                        if (nearby.get(i) != this.getSender() && nearby.get(i) instanceof LivingEntity){
                                this.getWorld().strikeLightning(nearby.get(i).getLocation());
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
