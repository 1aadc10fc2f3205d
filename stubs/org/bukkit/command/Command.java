// Stand-in for Bukkit's Command: a plug-in's command with its aliases, usage and executor.
package org.bukkit.command;

import java.util.List;

public class Command {
	private final String name, usage;
	private final List<String> aliases;
	private CommandExecutor executor;

	public Command(String name, List<String> aliases, String usage) {
		this.name = name;
		this.aliases = aliases;
		this.usage = usage;
	}

	public String getName() { return name; }
	public List<String> getAliases() { return aliases; }
	public String getUsage() { return usage; }
	public CommandExecutor getExecutor() { return executor; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
