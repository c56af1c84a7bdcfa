/*
 * Handles the three plugin commands and their tab completion, using the plugin's shared food map.
 * xpcinfo prints usage text followed by each food's material and level count. xpcadd takes a
 * material name and a level count, checks them, and records the food in both the map and the
 * config. xpcdel removes a food by name. Returning false for bad input lets Bukkit show the
 * command's usage message.
 */
package io.github.VELNORA.XPConsumables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

public class XPConsumablesCommandExecutor implements CommandExecutor, TabExecutor {
	private final XPConsumables xpcons;


	public XPConsumablesCommandExecutor(XPConsumables xpcons) {
		this.xpcons = xpcons;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("xpcinfo")) {
			sender.sendMessage("-------------------------------------");
			sender.sendMessage(ChatColor.GOLD+"Welcome to XP Consumables");
			sender.sendMessage("");
			sender.sendMessage("store level in edible items");
			sender.sendMessage("just rename the items to 'xp'");
			sender.sendMessage("");
			if (!xpcons.foods.isEmpty()) {
				xpcons.foods.forEach((key, food)-> {
					sender.sendMessage(ChatColor.GREEN+food.getMaterial().name()+"                   "+food.getExp());
				});
			}
			sender.sendMessage("-------------------------------------");
			return true;
		}


		if (command.getName().equalsIgnoreCase("xpcadd") && args.length == 2 && args[1] !=null) {
			// The name is passed as typed, while xpcdel upper-cases it; an unknown or non-edible
			// material returns false.
			if (Material.getMaterial(args[0]) == null || !Material.getMaterial(args[0]).isEdible())
				return false;
			int lvls;
			try {
				// A non-number such as "ten" returns false, so the usage message is shown.
				lvls = Integer.parseInt(args[1]);
			} catch (NumberFormatException e) {
				return false;
			}
				
			Food food = new Food(Material.getMaterial(args[0]), lvls, xpcons.getLore());
			// A material already in the map keeps its old level count, and the new Food is
			// discarded.
			if (xpcons.foods.containsKey(Material.getMaterial(args[0]))) {
				sender.sendMessage(ChatColor.LIGHT_PURPLE+""+Material.getMaterial(args[0])+" is already a XP Food!");
				return true;
			}

			// The map is updated before the config write, so if the save throws, the food still
			// works until the next restart but is not stored in the file.
			xpcons.foods.put(Material.getMaterial(args[0]), food);
			
			try {
				xpcons.addEdible(food);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			sender.sendMessage(ChatColor.GREEN+""+Material.getMaterial(args[0])+" can now store "+lvls+" levels");
			return true;
		}

		// Any single argument is accepted; removeEdible deletes both the map entry and the config
		// section, and the message is sent only if that call does not throw.
		if (command.getName().equalsIgnoreCase("xpcdel") && args.length == 1 && args[0] !=null) {	
			try {
				xpcons.removeEdible(args[0].toUpperCase());
				sender.sendMessage(ChatColor.RED+""+Material.getMaterial(args[0].toUpperCase())+" has been removed from the XP Consumables");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;

		}
		 
		return false;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		// material names are upper case
		String input = args[args.length - 1].toUpperCase();
		// Stays null when nothing matches or for any other command; Bukkit treats a null result as
		// a request for its default completions.
		List<String> completions = null;
		if (command.getName().equalsIgnoreCase("xpcadd")) {
			
			// The prefix match is applied at every argument position, including the level count,
			// against the upper-cased last argument.
			for (String s : xpcons.EdibleList) {
				if (s.startsWith(input)) {
					if (completions == null)
						completions = new ArrayList<>();
					
					completions.add(s);
				}
			}
			// Only add suggestions are sorted; delete suggestions follow the map's iteration
			// order.
			if (completions != null)
				Collections.sort(completions);

			
		}
		if (command.getName().equalsIgnoreCase("xpcdel")) {
			for (String s : xpcons.getFoodsAsStringList()) {
				if (s.startsWith(input)) {
					if (completions == null)
						completions = new ArrayList<>();
					
					completions.add(s);
				}
			}

			return completions;
		}
		return completions;
	}

}
