/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; amount = 1; }
    public Material getType() { return type; }
    public void setType(Material value) { type = value; }
    public int getTypeId() { return type.getId(); }
    public int getAmount() { return amount; }
    public void setAmount(int value) { amount = value; }
    public boolean hasItemMeta() { return meta != null; }
    /** A copy of the meta, a new one when none is set, and null for AIR. */
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta == null ? new ItemMeta() : new ItemMeta(meta); }
    public boolean setItemMeta(ItemMeta value) { meta = value == null ? null : new ItemMeta(value); return true; }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.amount = amount;
        copy.setItemMeta(meta);
        return copy;
    }
}
