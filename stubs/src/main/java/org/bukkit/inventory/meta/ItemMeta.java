/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * Bukkit's ItemMeta is an interface that is copied with clone(), while this stub is a class that
 * is copied through its constructor.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private boolean unbreakable;
    private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);

    public ItemMeta() {}
    public ItemMeta(ItemMeta other) {
        displayName = other.displayName;
        setLore(other.lore);
        unbreakable = other.unbreakable;
        enchants.putAll(other.enchants);
    }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> value) { lore = value == null ? null : new ArrayList<>(value); }
    public boolean isUnbreakable() { return unbreakable; }
    public void setUnbreakable(boolean value) { unbreakable = value; }
    /** Levels past an enchantment's usual maximum are taken when ignoreLimit is true, as the plugin always asks. */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLimit) { return enchants.put(enchantment, level) == null; }
    public boolean hasEnchant(Enchantment enchantment) { return enchants.containsKey(enchantment); }
    public boolean removeEnchant(Enchantment enchantment) { return enchants.remove(enchantment) != null; }
    public Map<Enchantment, Integer> getEnchants() { return new EnumMap<>(enchants); }
}
