package Drago.main;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the built plugin through the stand-in server's loader, as a server does, into an empty
 * plugins folder before each test.
 */
public abstract class ServerFixture {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected DragoItem plugin;

	@Before
	public void load() throws Exception {
		plugin = load(folder.newFolder("plugins"));
	}

	protected DragoItem load(File plugins) throws Exception {
		server = new Server();
		Bukkit.setServer(server);
		return (DragoItem) server.loadPlugin(new File("target/classes"), plugins);
	}

	/** Where the tests put the entities that a player meets. */
	protected static final Location NEAR = new Location(1, 64, 0);

	/** A fresh copy of what the plugin's registered recipe for this material gives. */
	protected ItemStack item(Material type) {
		for (ShapedRecipe recipe : server.getRecipes()) {
			if (recipe.getResult().getType() == type) {
				return recipe.getResult();
			}
		}
		throw new AssertionError("no recipe gives " + type);
	}

	protected static Player player(String... permissions) {
		Player player = new Player("Steve", new Location(0, 64, 0));
		for (String permission : permissions) {
			player.addPermission(permission);
		}
		return player;
	}

	/** A player wearing all four crafted armour pieces. */
	protected Player wearingSet(String... permissions) {
		Player player = player(permissions);
		PlayerInventory inventory = player.getInventory();
		inventory.setHelmet(item(Material.DIAMOND_HELMET));
		inventory.setChestplate(item(Material.DIAMOND_CHESTPLATE));
		inventory.setLeggings(item(Material.DIAMOND_LEGGINGS));
		inventory.setBoots(item(Material.DIAMOND_BOOTS));
		return player;
	}

	/** Gives the item this one line of lore in place of its own. */
	protected static void setLore(ItemStack item, String line) {
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Collections.singletonList(line));
		item.setItemMeta(meta);
	}

	protected static <E extends Event> E fire(E event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	/** "amplifier/duration" of the entity's effect of this type, or null when it has none. */
	protected static String effect(LivingEntity entity, PotionEffectType type) {
		PotionEffect effect = entity.getPotionEffect(type);
		return effect == null ? null : effect.getAmplifier() + "/" + effect.getDuration();
	}

	/** What the plugin's config holds at this path, with colour codes turned. */
	protected String message(String path) {
		return plugin.getConfig().getString(path).replace('&', '§');
	}

	/** The lore list that the plugin's config holds at this path, with colour codes turned. */
	protected List<String> lore(String path) {
		List<String> lore = new ArrayList<>();
		for (String line : plugin.getConfig().getStringList(path)) {
			lore.add(line.replace('&', '§'));
		}
		return lore;
	}
}
