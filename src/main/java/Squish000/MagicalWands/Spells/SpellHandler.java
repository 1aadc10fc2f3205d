/*
 * Starts every spell in the list on its own new thread, passing each Spell to Thread as a Runnable
 * without tracking it afterwards.
 */
package Squish000.MagicalWands.Spells;

import java.util.ArrayList;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class SpellHandler {

    public void newSpell(Entity target, Player sender, World w) {
    }

    public static void newSpell(ArrayList<Spell> spell) {
        for (int i = 0; i < spell.size(); i++) {
            Runnable r = spell.get(i);
            new Thread(r).start();
        }
    }
}
