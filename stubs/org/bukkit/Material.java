// Stand-in for the Bukkit server API.
package org.bukkit;

/**
 * Only eight materials exist here, unlike Bukkit's full list.
 */
public enum Material {
	STONE(false), APPLE(true), BREAD(true), COOKED_BEEF(true), COAL(false), CARROT(true), GOLDEN_APPLE(true), STICK(false);

	private final boolean edible;

	Material(boolean edible) {
		this.edible = edible;
	}

	public boolean isEdible() {
		return edible;
	}

	public static Material getMaterial(String name) {
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}
}
