// Stand-in for the Factions plug-in; the claims live on the Board.
package com.massivecraft.factions;

import org.bukkit.plugin.java.JavaPlugin;

public class Factions extends JavaPlugin {
}
