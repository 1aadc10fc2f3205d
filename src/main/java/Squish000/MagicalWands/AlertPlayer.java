/*
 * Holds a player and a list of messages, and when run sends each message to that player in list
 * order.
 */
package Squish000.MagicalWands;

import java.util.List;

import org.bukkit.entity.Player;

public class AlertPlayer implements Runnable {
    private Player play;
    private List<String> list;
    public AlertPlayer(Player player, List<String> messages) {
            play = player;
            list = messages;
    }

    public void run() {
    	for (int i = 0; i < list.size(); i++) {
    		play.sendMessage(list.get(i));
    	}
    }
}
