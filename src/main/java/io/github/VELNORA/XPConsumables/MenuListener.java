/*
 * Turns edible items into level-carrying items in the anvil and pays out their levels when they
 * are eaten. When a food from the plugin's shared map sits in the anvil's first slot and the
 * rename text is "xp", the result becomes a fresh item with that food's lore, a green lower-case
 * name and the level count as custom model data. On eating, the item is checked against the same
 * map entry before the player receives the levels.
 */
package io.github.VELNORA.XPConsumables;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuListener implements Listener {
	private XPConsumables xpcons;

	public MenuListener(XPConsumables xpcons) {
		this.xpcons = xpcons;
	}


	@EventHandler
	public void onAnvilPrepareEvent(PrepareAnvilEvent e) {
		if (e.getView().getTitle().equalsIgnoreCase("Repair & Name")) {
			ItemStack item0 = e.getInventory().getItem(0);
			if (item0==null)
				return;
			if (xpcons.foods.containsKey(item0.getType())) {
				Food sampleFood = xpcons.foods.get(item0.getType());
				// A new stack is built from the type alone, so no meta from the input item is
				// carried into the result.
				ItemStack item0_new = new ItemStack(item0.getType());
				ItemMeta item0_meta = item0_new.getItemMeta();
				item0_meta.setLore(sampleFood.getLore());
				item0_meta.setDisplayName(ChatColor.GREEN+item0.getType().name().replace("_", " ").toLowerCase());
				// the stored level count travels in the custom model data
				item0_meta.setCustomModelData(sampleFood.getExp());
				item0_new.setItemMeta(item0_meta);
				item0_new.setAmount(item0.getAmount());
				
				if ("xp".equalsIgnoreCase(e.getInventory().getRenameText())) {
					e.setResult(item0_new);
					// set on the next tick so the anvil does not overwrite the cost
					xpcons.getServer().getScheduler()
					.runTask(xpcons, () -> {
						// Cost scales with the stack size: a 5-level food in a stack of 3 costs 15
						// levels.
						e.getInventory().setRepairCost(item0_meta.getCustomModelData() * item0.getAmount());
					});
				}
				
			}
		}
	}

	@EventHandler
	public void onConsuming(PlayerItemConsumeEvent consume) {
		if (!consume.isCancelled()) {
			ItemStack consuming_item = consume.getItem();
			Food food = xpcons.foods.get(consuming_item.getType());
			ItemMeta consuming_meta = consuming_item.getItemMeta();
			// Both the model data and the lore must match the current entry, so an item made
			// before the food's level count changed gives nothing.
			if (food != null && consuming_meta != null && consuming_meta.hasCustomModelData()
					&& consuming_meta.getCustomModelData() == food.getExp()
					&& food.getLore().equals(consuming_meta.getLore()))
				consume.getPlayer().giveExpLevels(food.getExp());
		}
	}
}
