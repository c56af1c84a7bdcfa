// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private List<Runnable> tasks = new ArrayList<>();

	/**
	 * Unlike Bukkit's runTask, this returns no BukkitTask. The task waits for tick.
	 */
	public void runTask(JavaPlugin plugin, Runnable task) {
		tasks.add(task);
	}

	public void tick() {
		List<Runnable> due = tasks;
		tasks = new ArrayList<>();
		due.forEach(Runnable::run);
	}
}
