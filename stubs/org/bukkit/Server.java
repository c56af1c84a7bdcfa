// Stand-in for the Bukkit server API: a plain server that runs the plug-in of plugin.yml for one
// player, with no world and no rules beyond an anvil and the hand.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface. Here it is a class with one player, one hand item and a
 * console, and getHand has no Bukkit counterpart.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PrintStream out;
	private final Player player;
	private ItemStack hand;

	public Server(PrintStream out) {
		this.out = out;
		this.player = new Player(out);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				server.run(line);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
	}

	/** Loads the plug-in of plugin.yml as a server does. */
	@SuppressWarnings("unchecked")
	public void load(File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> commands.put(name, new PluginCommand(name, command.get("usage"))));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, name, new File(pluginsFolder, name), commands);
		plugin.onEnable();
	}

	/** One console line, done by the player; see the README. */
	public void run(String line) throws Exception {
		boolean tab = line.endsWith("\t");
		String[] words = (tab ? line.substring(0, line.length() - 1) : line.trim()).split(" ", -1);
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(words[0]);
		if (words[0].equals("anvil"))
			anvil(Material.getMaterial(args[0]), Integer.parseInt(args[1]), args.length > 2 ? String.join(" ", Arrays.copyOfRange(args, 2, args.length)) : null);
		else if (words[0].equals("eat"))
			eat();
		else if (command == null)
			out.println("Unknown command: " + words[0]);
		else if (tab) {
			// Unlike Bukkit, a null completer or null list prints a note here, with no fallback to
			// player names.
			List<String> completions = command.getTabCompleter() == null ? null
					: command.getTabCompleter().onTabComplete(player, command, words[0], args);
			out.println(completions == null ? "(no completions: the server's default)" : String.join(" ", completions));
		} else if (!command.getExecutor().onCommand(player, command, words[0], args))
			out.println(command.getUsage().replace("<command>", words[0]));
	}

	private void anvil(Material material, int amount, String text) throws Exception {
		ItemStack item = new ItemStack(material), renamed = new ItemStack(material);
		item.setAmount(amount);
		renamed.setAmount(amount);
		renamed.getItemMeta().setDisplayName(text);
		AnvilInventory inventory = new AnvilInventory(item, text, 1);
		PrepareAnvilEvent event = new PrepareAnvilEvent(new InventoryView("Repair & Name"), inventory, renamed);
		pluginManager.callEvent(event);
		// Tasks queued with runTask during the event run here, right away, while Bukkit runs them
		// on the next tick. Only after that is the result put in the hand.
		scheduler.tick();
		hand = event.getResult();
		out.println(hand + ", cost " + inventory.getRepairCost());
	}

	private void eat() throws Exception {
		if (hand == null || hand.getAmount() == 0 || !hand.getType().isEdible()) {
			out.println("nothing to eat in the hand");
			return;
		}
		PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, hand);
		pluginManager.callEvent(event);
		if (!event.isCancelled())
			hand.setAmount(hand.getAmount() - 1);
		out.println("level " + player.getLevel());
	}

	public ItemStack getHand() {
		return hand;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
