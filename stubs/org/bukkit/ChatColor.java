// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GREEN('a'), LIGHT_PURPLE('d'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
