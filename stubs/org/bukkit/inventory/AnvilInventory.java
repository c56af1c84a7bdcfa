// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public class AnvilInventory {
	private final ItemStack item;
	private final String renameText;
	private int repairCost;

	public AnvilInventory(ItemStack item, String renameText, int repairCost) {
		this.item = item;
		this.renameText = renameText;
		this.repairCost = repairCost;
	}

	public ItemStack getItem(int index) {
		// Only slot 0 holds an item here, and any other slot gives null.
		return index == 0 ? item : null;
	}

	public String getRenameText() {
		return renameText;
	}

	public int getRepairCost() {
		return repairCost;
	}

	public void setRepairCost(int repairCost) {
		this.repairCost = repairCost;
	}
}
