// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Bukkit's ItemMeta is an interface. This class keeps only a name, lore and model data.
 */
public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private Integer customModelData;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public boolean hasCustomModelData() {
		return customModelData != null;
	}

	public int getCustomModelData() {
		return customModelData;
	}

	public void setCustomModelData(Integer customModelData) {
		this.customModelData = customModelData;
	}

	@Override
	public String toString() {
		return "name " + displayName + ", lore " + lore + ", model data " + customModelData;
	}
}
