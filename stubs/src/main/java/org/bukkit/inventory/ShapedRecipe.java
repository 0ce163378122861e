/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
    private final ItemStack result;
    private String[] rows;
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(ItemStack result) { this.result = result.clone(); }
    public ItemStack getResult() { return result.clone(); }
    /** Rows run top to bottom; a space is an empty slot. */
    public ShapedRecipe shape(String... shape) { rows = shape.clone(); return this; }
    public String[] getShape() { return rows.clone(); }
    public ShapedRecipe setIngredient(char key, Material ingredient) { ingredients.put(key, ingredient); return this; }
    public Map<Character, Material> getIngredientMap() { return new HashMap<>(ingredients); }
}
