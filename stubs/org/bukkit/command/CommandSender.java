// Stand-in for Bukkit's CommandSender: who a command comes from and whom it answers.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();
}
