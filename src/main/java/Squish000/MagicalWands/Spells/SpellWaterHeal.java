/*
 * Grants the caster random potion effects whose durations scale with the spell size. start1 makes
 * three independent rolls and maps each roll to one effect type or to nothing. It applies the
 * chosen effects to the caster, then ends the spell and plays the cast effect. tick and finish1 do
 * nothing.
 */
package Squish000.MagicalWands.Spells;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpellWaterHeal extends Spell {

        private Location target;
        /**
         * Multiplier for every effect duration; each product is truncated to whole ticks.
         */
        private final double size;
        public static int potionID =  18;
        
        public SpellWaterHeal(World w, Location target, Player sender, double size){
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
                // Three rolls; a roll of 0 grants nothing
                for (int i = 0; i < 3; i++){
                        // A new Random is made for each roll; nextInt(6) yields 0 to 5 uniformly,
                        // so each effect has a 1 in 6 chance per roll.
                        Random random = new Random();
                        int roll = random.nextInt(6);
                        if (roll == 1){
                                // Durations are in ticks: with size 2 this branch gives 140, and
                                // the later branches give 140, 100, 50 and 120; amplifier 1 is the
                                // second level of each effect.
                                this.getSender().addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, (int) (this.size * 70), 1));
                        }else  if (roll == 2){
                                this.getSender().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, (int) (this.size * 70), 1));
                        }
                        else  if (roll == 3){
                                this.getSender().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, (int) (this.size * 50), 1));
                        }else  if (roll == 4){
                                this.getSender().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, (int) (this.size * 25), 1));
                        }else  if (roll == 5){
                                this.getSender().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, (int) (this.size * 60), 1));
                        }
                }
                

                // Ends the spell once all three rolls are applied.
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
