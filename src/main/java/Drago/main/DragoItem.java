/*
 * Plugin entry point that prepares the config, registers the cross, egg and buff listeners and
 * adds nine shaped crafting recipes. Each craft method builds an unbreakable item whose name and
 * lore come from messages.<item>.name and messages.<item>.lore with & turned into §, enchants it
 * past vanilla limits, and registers a recipe that combines the plain base item with fireballs and
 * dragon eggs. The colour helpers are shared with the listeners, and the cross lore built here has
 * to match what DragoCross.Cross rebuilds from the same key.
 */
package Drago.main;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Silences deprecation warnings from the Bukkit calls in this class.
 */
@SuppressWarnings("deprecation")
public class DragoItem extends JavaPlugin {

	public void onEnable() {

		Config();

		// Checks the file on disk rather than the loaded config; when it is absent, the defaults
		// bundled with the plugin are copied in and written out, so the message keys the craft
		// methods read are present.
		File config = new File(getDataFolder() + File.separator + "config.yml");

		if (!config.exists()) {
			this.getLogger().info("Create new config...");
			getConfig().options().copyDefaults(true);
			saveDefaultConfig();
		}

		// Each listener gets this plugin so it can read the config and call color.
		Bukkit.getPluginManager().registerEvents(new DragoCross(this), this);
		Bukkit.getPluginManager().registerEvents(new DragoEgg(this), this);
		Bukkit.getPluginManager().registerEvents(new DragoBuff(this), this);

		// Recipes are built after the config is ready because every craft method reads its name
		// and lore from it.
		craftCross();
		craftBoots();
		craftLeggings();
		craftChestplate();
		craftHelmet();
		craftSword();
		craftPickaxe();
		craftSpade();
		craftBow();

	}

	private void craftBoots() {

		ItemStack item = new ItemStack(Material.DIAMOND_BOOTS);
		ItemMeta meta = item.getItemMeta();

		String name = getConfig().getString("messages.boots.name");
		name = color(name);

		List<String> lore = getConfig().getStringList("messages.boots.lore");
		lore = color(lore);

		// setUnbreakable stops durability loss, and the true third argument to addEnchant lets
		// levels such as 10 exceed the vanilla maximum.
		meta.setUnbreakable(true);
		meta.setDisplayName(name);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_FALL, 10, true);
		meta.addEnchant(Enchantment.DEPTH_STRIDER, 10, true);

		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);

		// Rows read top to bottom and spaces are empty slots: an empty top row, then fireball,
		// boots, fireball over fireball, egg, fireball, so four fireballs and one dragon egg
		// upgrade plain diamond boots.
		recipe.shape("   ", "ABA", "ACA");
		recipe.setIngredient('A', Material.FIREBALL);
		recipe.setIngredient('B', Material.DIAMOND_BOOTS);
		recipe.setIngredient('C', Material.DRAGON_EGG);

		Bukkit.getServer().addRecipe(recipe);
	}

	private void craftLeggings() {

		ItemStack item = new ItemStack(Material.DIAMOND_LEGGINGS);
		ItemMeta meta = item.getItemMeta();

		String name = getConfig().getString("messages.leggings.name");
		name = color(name);

		List<String> lore = getConfig().getStringList("messages.leggings.lore");
		lore = color(lore);

		meta.setUnbreakable(true);
		meta.setDisplayName(name);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 10, true);
		// Unlike the boots, the leggings get Thorns 5 instead of Feather Falling and Depth
		// Strider; the chestplate and helmet follow the leggings.
		meta.addEnchant(Enchantment.THORNS, 5, true);

		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);

		// Seven fireballs around the leggings with the egg at the bottom centre.
		recipe.shape("AAA", "ABA", "ACA");
		recipe.setIngredient('A', Material.FIREBALL);
		recipe.setIngredient('B', Material.DIAMOND_LEGGINGS);
		recipe.setIngredient('C', Material.DRAGON_EGG);

		Bukkit.getServer().addRecipe(recipe);
	}

	private void craftChestplate() {

		ItemStack item = new ItemStack(Material.DIAMOND_CHESTPLATE);
		ItemMeta meta = item.getItemMeta();

		String name = getConfig().getString("messages.chestplate.name");
		name = color(name);

		List<String> lore = getConfig().getStringList("messages.chestplate.lore");
		lore = color(lore);

		meta.setUnbreakable(true);
		meta.setDisplayName(name);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 10, true);
		meta.addEnchant(Enchantment.THORNS, 5, true);

		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);

		// The leggings layout flipped vertically: the egg sits at the top centre, again with seven
		// fireballs.
		recipe.shape("ACA", "ABA", "AAA");
		recipe.setIngredient('A', Material.FIREBALL);
		recipe.setIngredient('B', Material.DIAMOND_CHESTPLATE);
		recipe.setIngredient('C', Material.DRAGON_EGG);

		Bukkit.getServer().addRecipe(recipe);
	}

	private void craftHelmet() {

		ItemStack item = new ItemStack(Material.DIAMOND_HELMET);
		ItemMeta meta = item.getItemMeta();

		String name = getConfig().getString("messages.helmet.name");
		name = color(name);

		List<String> lore = getConfig().getStringList("messages.helmet.lore");
		lore = color(lore);

		meta.setUnbreakable(true);
		meta.setDisplayName(name);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 10, true);
		meta.addEnchant(Enchantment.THORNS, 5, true);
		// Aqua Affinity at level 1 is the helmet's only extra over the chestplate.
		meta.addEnchant(Enchantment.WATER_WORKER, 1, true);

		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);

		// Five fireballs over and beside the helmet, with the egg centred in the bottom row.
		recipe.shape("AAA", "ABA", " C ");
		recipe.setIngredient('A', Material.FIREBALL);
		recipe.setIngredient('B', Material.DIAMOND_HELMET);
		recipe.setIngredient('C', Material.DRAGON_EGG);

		Bukkit.getServer().addRecipe(recipe);
	}

	private void craftSword() {

		ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = item.getItemMeta();

		String name = getConfig().getString("messages.sword.name");
		name = color(name);

		List<String> lore = getConfig().getStringList("messages.sword.lore");
		lore = color(lore);

		meta.setUnbreakable(true);
		meta.setDisplayName(name);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, 10, true);
		meta.addEnchant(Enchantment.DAMAGE_ALL, 6, true);
		meta.addEnchant(Enchantment.DAMAGE_UNDEAD, 10, true);
		meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 10, true);
		meta.addEnchant(Enchantment.FIRE_ASPECT, 10, true);
		meta.addEnchant(Enchantment.SWEEPING_EDGE, 10, true);

		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);

		// Three dragon eggs along the bottom row make the sword and bow the only recipes needing
		// more than one egg; both share this shape and differ only in the centre item.
		recipe.shape("AAA", "ABA", "CCC");
		recipe.setIngredient('A', Material.FIREBALL);
		recipe.setIngredient('B', Material.DIAMOND_SWORD);
		recipe.setIngredient('C', Material.DRAGON_EGG);

		Bukkit.getServer().addRecipe(recipe);
	}

	private void craftBow() {

		ItemStack item = new ItemStack(Material.BOW);
		ItemMeta meta = item.getItemMeta();

		String name = getConfig().getString("messages.bow.name");
		name = color(name);

		List<String> lore = getConfig().getStringList("messages.bow.lore");
		lore = color(lore);

		meta.setUnbreakable(true);
		meta.setDisplayName(name);
		meta.setLore(lore);
		// The bow takes Power 6, Punch 3 and a single level of Infinity, with Unbreaking and Flame
		// at 10.
		meta.addEnchant(Enchantment.ARROW_DAMAGE, 6, true);
		meta.addEnchant(Enchantment.ARROW_KNOCKBACK, 3, true);
		meta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
		meta.addEnchant(Enchantment.DURABILITY, 10, true);
		meta.addEnchant(Enchantment.ARROW_FIRE, 10, true);

		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);

		recipe.shape("AAA", "ABA", "CCC");
		recipe.setIngredient('A', Material.FIREBALL);
		recipe.setIngredient('B', Material.BOW);
		recipe.setIngredient('C', Material.DRAGON_EGG);

		Bukkit.getServer().addRecipe(recipe);
	}

	private void craftPickaxe() {

		ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta meta = item.getItemMeta();

		String name = getConfig().getString("messages.pickaxe.name");
		name = color(name);

		List<String> lore = getConfig().getStringList("messages.pickaxe.lore");

		meta.setUnbreakable(true);
		meta.setDisplayName(name);
		// Lore is coloured just before setLore here rather than right after reading it, which
		// gives the same result as in the other methods.
		lore = color(lore);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.DIG_SPEED, 6, true);
		meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 10, true);
		meta.addEnchant(Enchantment.MENDING, 1, true);

		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);

		// Three fireballs across the top, the pickaxe in the centre and the egg beneath it.
		recipe.shape("AAA", " B ", " C ");
		recipe.setIngredient('A', Material.FIREBALL);
		recipe.setIngredient('B', Material.DIAMOND_PICKAXE);
		recipe.setIngredient('C', Material.DRAGON_EGG);

		Bukkit.getServer().addRecipe(recipe);

	}

	private void craftSpade() {

		ItemStack item = new ItemStack(Material.DIAMOND_SPADE);
		ItemMeta meta = item.getItemMeta();

		String name = getConfig().getString("messages.spade.name");
		name = color(name);

		List<String> lore = getConfig().getStringList("messages.spade.lore");
		lore = color(lore);

		meta.setUnbreakable(true);
		meta.setDisplayName(name);
		meta.setLore(lore);
		meta.addEnchant(Enchantment.DIG_SPEED, 6, true);
		meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 10, true);
		meta.addEnchant(Enchantment.MENDING, 1, true);

		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);

		// A single centre column: one fireball, the spade, one egg.
		recipe.shape(" A ", " B ", " C ");
		recipe.setIngredient('A', Material.FIREBALL);
		recipe.setIngredient('B', Material.DIAMOND_SPADE);
		recipe.setIngredient('C', Material.DRAGON_EGG);

		Bukkit.getServer().addRecipe(recipe);

	}

	private void craftCross() {

		ItemStack item = new ItemStack(Material.ARMOR_STAND);
		ItemMeta meta = item.getItemMeta();

		String name = getConfig().getString("messages.cross.name");
		name = color(name);

		// Built from the same key and helper that DragoCross.Cross uses to recognise a cross, so
		// crafted crosses pass its exact lore comparison while the configured lore stays
		// unchanged.
		List<String> lore = getConfig().getStringList("messages.cross.lore");
		lore = color(lore);

		meta.setUnbreakable(true);
		meta.setDisplayName(name);
		meta.setLore(lore);
		// Luck of the Sea at level 1 gives the cross an enchanted look; DragoCross checks only
		// type, lore and permission, not this enchantment.
		meta.addEnchant(Enchantment.LUCK, 1, true);

		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);

		// Three fireballs above, left and right of the armor stand, with the egg directly below
		// it.
		recipe.shape(" A ", "ABA", " C ");
		recipe.setIngredient('A', Material.FIREBALL);
		recipe.setIngredient('B', Material.ARMOR_STAND);
		recipe.setIngredient('C', Material.DRAGON_EGG);

		Bukkit.getServer().addRecipe(recipe);
	}

	/**
	 * Turns every & into §, the section sign Minecraft reads as a formatting prefix, so &c becomes
	 * §c; an & not followed by a code is replaced too, and a null text throws
	 * NullPointerException.
	 */
	public String color(String text) {
		text = text.replace("&", "§");
		return text;
	}

	/**
	 * Rewrites the given list in place and returns that same instance, so the list must support
	 * set and the caller's copy changes too; an empty list comes back unchanged.
	 */
	public List<String> color(List<String> text) {
		for (int i = 0; i < text.size(); i++) {
			text.set(i, text.get(i).replace("&", "§"));
		}

		return text;
	}

	/**
	 * Raw lookup that returns the config string at the given path without colour translation.
	 */
	public String Read(String text) {

		return getConfig().getString(text);
	}

	/**
	 * List form of Read, also untranslated.
	 */
	public List<String> Read1(String text) {

		return getConfig().getStringList(text);
	}

	/**
	 * Reads the seven abilities_level integers into locals of this method; no field or other
	 * method receives them.
	 */
	public void Config() {

		int SwordLevel = getConfig().getInt("abilities_level.sword");
		int BootsLevel = getConfig().getInt("abilities_level.boots");
		int LeggingsLevel = getConfig().getInt("abilities_level.leggings");
		int ChestplateLevel = getConfig().getInt("abilities_level.chestplate");
		int HelmetLevel = getConfig().getInt("abilities_level.helmet");
		int SetLevel = getConfig().getInt("abilities_level.set");
		int SwordSkillLevel = getConfig().getInt("abilities_level.sword_skill");

	}

}
