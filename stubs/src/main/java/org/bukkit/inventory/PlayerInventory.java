/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

/** Four armour slots, null when empty, and the items added to the rest of the inventory. */
public class PlayerInventory {
    private ItemStack helmet, chestplate, leggings, boots;
    private final List<ItemStack> contents = new ArrayList<>();

    public ItemStack getHelmet() { return helmet; }
    public void setHelmet(ItemStack item) { helmet = item; }
    public ItemStack getChestplate() { return chestplate; }
    public void setChestplate(ItemStack item) { chestplate = item; }
    public ItemStack getLeggings() { return leggings; }
    public void setLeggings(ItemStack item) { leggings = item; }
    public ItemStack getBoots() { return boots; }
    public void setBoots(ItemStack item) { boots = item; }
    /** Stores copies, so a stack changed after it was added leaves the inventory as it was. */
    public void addItem(ItemStack... items) { for (ItemStack item : items) contents.add(item.clone()); }
    public List<ItemStack> getContents() { return contents; }
}
