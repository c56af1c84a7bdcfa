/*
 * Holds one level-carrying food: its material, the number of levels it stores, and the lore that
 * marks items made from it. All three are set once in the constructor.
 */
package io.github.VELNORA.XPConsumables;

import java.util.ArrayList;

import org.bukkit.Material;

public class Food {
	private Material material;
	private int exp;
	private ArrayList<String> lore;

	public Food(Material material, int exp, ArrayList<String> lore) {
		this.material = material;
		this.exp = exp;
		this.lore = lore;
		
	}

	public Material getMaterial() {
		return material;
	}

	public int getExp() {
		return exp;
	}

	public ArrayList<String> getLore() {
		return lore;
	}

	
}
