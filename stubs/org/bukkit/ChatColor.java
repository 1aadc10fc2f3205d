// Stand-in for Bukkit's ChatColor: the colour codes that the plug-in's messages use.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), YELLOW('e'), GRAY('7');

	private final char code;

	ChatColor(char code) { this.code = code; }

	/** Drops the colour codes, for what the host prints. */
	public static String stripColor(String s) {
		return s == null ? null : s.replaceAll("\u00a7.", "");
	}

	@Override
	public String toString() { return "\u00a7" + code; }
}
