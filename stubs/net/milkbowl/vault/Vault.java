// Stand-in for the Vault plug-in, which the host registers with its Permission service.
package net.milkbowl.vault;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
}
