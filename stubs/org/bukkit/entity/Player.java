// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

/**
 * Bukkit's Player is an interface. This class only prints messages and counts levels.
 */
public class Player implements CommandSender {
	private final PrintStream out;
	private int level;

	public Player(PrintStream out) {
		this.out = out;
	}

	@Override
	public void sendMessage(String message) {
		out.println(message);
	}

	public int getLevel() {
		return level;
	}

	public void giveExpLevels(int amount) {
		level += amount;
	}
}
