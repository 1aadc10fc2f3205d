// Stand-in for Bukkit's ConsoleCommandSender: what it is sent goes to the server's output.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) { Server.print("[console] " + message); }

	public String getName() { return "CONSOLE"; }
}
