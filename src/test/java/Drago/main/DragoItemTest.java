/*
 * Checks the plugin's enabling as a whole: the config file written or kept, the listeners
 * registered, and the nine recipes with their crafted results. loadLogged loads the plugin again
 * into a given plugins folder and collects what it logs under the DragoItem logger, replacing the
 * plugin the fixture loaded before the test. Expected texts are read through the fixture's message
 * and lore helpers, so they follow whatever the loaded config holds.
 */
package Drago.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class DragoItemTest extends ServerFixture {

	private final List<String> logged = new ArrayList<>();

	private File loadLogged(File plugins) throws Exception {
		Logger logger = Logger.getLogger("DragoItem");
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The handler is removed in finally so it never stays on the shared named logger after
		// this load, even when the load throws.
		logger.addHandler(handler);
		try {
			// Setting the fixture's plugin field makes message and lore read this load's config.
			plugin = load(plugins);
		} finally {
			logger.removeHandler(handler);
		}
		return new File(plugins, "DragoItem/config.yml");
	}

	@Test
	public void enableWritesConfigRegistersListenersAndAddsNineRecipes() throws Exception {
		File config = loadLogged(folder.newFolder());

		// An empty folder produces exactly one log line, the creation notice.
		assertEquals(Arrays.asList("Create new config..."), logged);
		// The written file must match the bundled config byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(config.toPath()));
		List<Class<?>> listeners = new ArrayList<>();
		for (Listener listener : server.getPluginManager().getListeners()) {
			listeners.add(listener.getClass());
		}
		// Registration order is checked too: cross, then egg, then buff.
		assertEquals(Arrays.asList(DragoCross.class, DragoEgg.class, DragoBuff.class), listeners);
		assertEquals(9, server.getRecipes().size());
	}

	@Test
	public void existingConfigIsKeptAndItsValuesUsed() throws Exception {
		File plugins = folder.newFolder();
		File config = new File(plugins, "DragoItem/config.yml");
		config.getParentFile().mkdirs();
		// Holds only the cross name and lore, using &-codes that the crafted item must show as
		// §-codes.
		String own = "messages:\n  cross:\n    name: '&aHoly Cross'\n    lore: ['&bown lore']\n";
		Files.write(config.toPath(), own.getBytes("UTF-8"));

		loadLogged(plugins);

		assertEquals(own, new String(Files.readAllBytes(config.toPath()), "UTF-8"));
		// An existing config causes no log line at all.
		assertTrue(logged.isEmpty());
		ItemMeta cross = item(Material.ARMOR_STAND).getItemMeta();
		assertEquals("§aHoly Cross", cross.getDisplayName());
		assertEquals(Arrays.asList("§bown lore"), cross.getLore());
		// Paths the file lacks come from the bundled config.
		assertEquals("§5Dragon Boots", item(Material.DIAMOND_BOOTS).getItemMeta().getDisplayName());
	}

	@Test
	public void eachRecipeGivesNamedUnbreakableEnchantedItemInItsShape() {
		// The four protection enchants that every armour row shares, ahead of its own enchants.
		String armour = "PROTECTION_ENVIRONMENTAL=10, PROTECTION_EXPLOSIONS=10, PROTECTION_FIRE=10, PROTECTION_PROJECTILE=10, ";
		String tool = "{DURABILITY=10, DIG_SPEED=6, LOOT_BONUS_BLOCKS=10, MENDING=1}";
		// One row per recipe in registration order: the config key, the result material, the shape
		// rows joined by |, and the enchant map as its toString.
		String[][] expected = {
				{"cross", "ARMOR_STAND", " A |ABA| C ", "{LUCK=1}"},
				{"boots", "DIAMOND_BOOTS", "   |ABA|ACA", "{" + armour + "PROTECTION_FALL=10, DURABILITY=10, DEPTH_STRIDER=10}"},
				{"leggings", "DIAMOND_LEGGINGS", "AAA|ABA|ACA", "{" + armour + "DURABILITY=10, THORNS=5}"},
				{"chestplate", "DIAMOND_CHESTPLATE", "ACA|ABA|AAA", "{" + armour + "DURABILITY=10, THORNS=5}"},
				{"helmet", "DIAMOND_HELMET", "AAA|ABA| C ", "{" + armour + "DURABILITY=10, THORNS=5, WATER_WORKER=1}"},
				{"sword", "DIAMOND_SWORD", "AAA|ABA|CCC", "{DURABILITY=10, LOOT_BONUS_MOBS=10, DAMAGE_ALL=6, DAMAGE_UNDEAD=10, DAMAGE_ARTHROPODS=10, FIRE_ASPECT=10, SWEEPING_EDGE=10}"},
				{"pickaxe", "DIAMOND_PICKAXE", "AAA| B | C ", tool},
				{"spade", "DIAMOND_SPADE", " A | B | C ", tool},
				{"bow", "BOW", "AAA|ABA|CCC", "{DURABILITY=10, ARROW_DAMAGE=6, ARROW_KNOCKBACK=3, ARROW_INFINITE=1, ARROW_FIRE=10}"}};
		List<ShapedRecipe> recipes = server.getRecipes();
		for (int i = 0; i < expected.length; i++) {
			String key = "messages." + expected[i][0];
			ShapedRecipe recipe = recipes.get(i);
			ItemMeta meta = recipe.getResult().getItemMeta();
			Material plain = Material.valueOf(expected[i][1]);
			assertEquals(plain, recipe.getResult().getType());
			assertEquals(message(key + ".name"), meta.getDisplayName());
			assertEquals(lore(key + ".lore"), meta.getLore());
			assertTrue(meta.isUnbreakable());
			assertEquals(expected[i][3], meta.getEnchants().toString());
			assertEquals(expected[i][2], String.join("|", recipe.getShape()));
			// Every recipe takes fireballs as A, the plain result material as B and a dragon egg
			// as C.
			assertEquals("{A=FIREBALL, B=" + plain + ", C=DRAGON_EGG}", recipe.getIngredientMap().toString());
		}
	}
}
