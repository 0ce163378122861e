/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private final List<Enum<?>> played = new ArrayList<>();
    private ItemStack hand = new ItemStack(Material.AIR);

    public Player(String name, Location location) { super(EntityType.PLAYER, location); this.name = name; }
    public String getName() { return name; }
    /** Permissions are matched case-insensitively. */
    public void addPermission(String permission) { permissions.add(permission.toLowerCase()); }
    public boolean hasPermission(String permission) { return permissions.contains(permission.toLowerCase()); }
    public PlayerInventory getInventory() { return inventory; }
    /** The held stack itself, or an AIR stack when the hand is empty. */
    public ItemStack getItemInHand() { return hand; }
    public void setItemInHand(ItemStack item) { hand = item == null ? new ItemStack(Material.AIR) : item; }
    public void sendMessage(String message) { messages.add(message); }
    public List<String> getMessages() { return messages; }
    public void playSound(Location location, Sound sound, float volume, float pitch) { played.add(sound); }
    public void playEffect(Location location, Effect effect, int data) { played.add(effect); }
    /** The sounds and effects played to this player, in order. */
    public List<Enum<?>> getPlayed() { return played; }
}
