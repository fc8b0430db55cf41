// Stand-in for the Bukkit API: the colours the plug-in uses, printed as the section sign and code.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), BLUE('9'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
