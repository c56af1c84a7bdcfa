/*
 * Plugin entry point. It wires up the three commands and the anvil and eating listener, then loads
 * the level-carrying foods from consumables.yml into a map keyed by material. That map is the
 * shared state that the listener and the command executor read. The YAML mirrors it under
 * XPConsumables.Consumables, with one section per material holding Material and Lvl keys.
 * addEdible writes only to the config, so callers put the food into the map themselves;
 * removeEdible updates both.
 */
package io.github.VELNORA.XPConsumables;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class XPConsumables extends JavaPlugin {
	/**
	 * Keyed by material, so each material holds at most one level count.
	 */
	protected HashMap<Material, Food> foods;
	private File ConsumableFile;
	protected YamlConfiguration ConsumableConfig;
	private XPConsumablesCommandExecutor globalCommandExecutor;
	/**
	 * Names of every edible material, offered as tab completions for the add command.
	 */
	protected List<String> EdibleList;

	@Override
	public void onEnable() {
		globalCommandExecutor = new XPConsumablesCommandExecutor(this);
		getCommand("xpcinfo").setExecutor(globalCommandExecutor);
		getCommand("xpcadd").setExecutor(globalCommandExecutor);
		getCommand("xpcdel").setExecutor(globalCommandExecutor);
		getCommand("xpcadd").setTabCompleter(globalCommandExecutor);
		getCommand("xpcdel").setTabCompleter(globalCommandExecutor);

		getServer().getPluginManager().registerEvents(new MenuListener(this), this);
		foods = new HashMap<>();
		EdibleList = new ArrayList<>();
		
		for (Material mat : Material.values()) {
			if (mat.isEdible())
				EdibleList.add(mat.toString());

		}

		try {
			this.initializeConfig();
		} catch (Exception excep) {
			excep.printStackTrace();
		}


	}

	private void initializeConfig() throws Exception {
		ConsumableFile = new File(getDataFolder(), "consumables.yml");

		// A missing file is created empty, along with its folder, so the load below yields an
		// empty config and the sections are then created.
		if (!ConsumableFile.exists()) {
			ConsumableFile.getParentFile().mkdirs();
			ConsumableFile.createNewFile();
		}

		ConsumableConfig = YamlConfiguration.loadConfiguration(ConsumableFile);
		if (!ConsumableConfig.contains("XPConsumables")) {
			ConsumableConfig.createSection("XPConsumables");
		}

		if (!ConsumableConfig.getConfigurationSection("XPConsumables").contains("Consumables")) {
			ConsumableConfig.getConfigurationSection("XPConsumables").createSection("Consumables");
		}
		// getKeys(false) returns only the direct children, one per stored material.
		Set<String> FoodSet = ConsumableConfig.getConfigurationSection("XPConsumables.Consumables").getKeys(false);

		for(String s: FoodSet) {
			Material mat =  Material.getMaterial(ConsumableConfig.getString("XPConsumables.Consumables."+s+".Material").toUpperCase());
			int lvl =  ConsumableConfig.getInt("XPConsumables.Consumables."+s+".Lvl");
			// Each loaded entry gets the same lore from getLore, which the listener compares
			// against the lore of the eaten item.
			foods.put(mat, new Food(mat, lvl, getLore())); 
			
		}
		// Saving writes back any sections that were just created, so the file always has both
		// levels of sections after startup.
		ConsumableConfig.save(ConsumableFile);

	}

	/**
	 * Stores the food under its material name with Material and Lvl values and saves the file; the
	 * in-memory map is not touched here.
	 */
	public void addEdible(Food food) throws Exception {
		this.ConsumableConfig.getConfigurationSection("XPConsumables.Consumables").createSection(food.getMaterial().toString());
		this.ConsumableConfig.getConfigurationSection("XPConsumables.Consumables."+food.getMaterial().toString()).set("Material", food.getMaterial().toString());
		this.ConsumableConfig.getConfigurationSection("XPConsumables.Consumables."+food.getMaterial().toString()).set("Lvl", food.getExp());
		this.ConsumableConfig.save(this.ConsumableFile);
		getLogger().info(food.getMaterial().toString()+" is now a xp consumable");
		
	}

	public void removeEdible(String food) throws Exception {
		this.foods.remove(Material.getMaterial(food.toUpperCase()));
		// Setting the key to null deletes the section; the name is upper-cased so it matches the
		// material names that addEdible uses for section keys.
		this.ConsumableConfig.getConfigurationSection("XPConsumables.Consumables").set(food.toUpperCase(), null);
		this.ConsumableConfig.save(this.ConsumableFile);
		getLogger().info(food+" is no longer a xp consumable");
		
	}


	public List<String> getFoodsAsStringList() {
		List<String> list = new ArrayList<>();
		for (Material mat: foods.keySet()) {
			list.add(mat.toString());
		}
		return list;
	}
	/**
	 * Each call returns a new list with the same single line, so equal lore compares true by
	 * content rather than by identity.
	 */
	protected  ArrayList<String> getLore(){
		ArrayList<String> lore = new ArrayList<>();
		lore.add("May have levels inside");
		return lore;
	}

}
