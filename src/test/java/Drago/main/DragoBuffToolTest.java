/*
 * Checks the tool and milk parts of the buff listener by firing block-damage, block-break and
 * interact events for fixture players, then reading back effects, enchantments, messages and
 * inventory contents. UNLUCK and SLOW_DIGGING act as cooldown markers: the silk-touch toggle sets
 * UNLUCK at amplifier 0 for 5 ticks, and the milk tests add both effects by hand to mimic running
 * cooldowns.
 */
package Drago.main;

import static org.bukkit.potion.PotionEffectType.NIGHT_VISION;
import static org.bukkit.potion.PotionEffectType.SLOW_DIGGING;
import static org.bukkit.potion.PotionEffectType.UNLUCK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.junit.Test;

public class DragoBuffToolTest extends ServerFixture {

	@Test
	public void pickaxeGivesNightVisionWhileMining() {
		Player player = player("DragoItem.use.pickaxe");
		player.setItemInHand(item(Material.DIAMOND_PICKAXE));
		// Hitting a block with the pickaxe gives night vision at amplifier 1 for 1000 ticks, but
		// only with the pickaxe permission, as the second player shows.
		fire(new BlockDamageEvent(player));
		assertEquals("1/1000", effect(player, NIGHT_VISION));

		player = player();
		player.setItemInHand(item(Material.DIAMOND_PICKAXE));
		fire(new BlockDamageEvent(player));
		assertNull(effect(player, NIGHT_VISION));
	}

	@Test
	public void pickaxeAndSpadeToggleSilkTouchOncePerClick() {
		for (String tool : new String[] {"pickaxe", "spade"}) {
			// No permission is granted, so the silk-touch toggle needs only the crafted item.
			Player player = player();
			player.setItemInHand(item(Material.valueOf("DIAMOND_" + tool.toUpperCase())));
			// Two clicks in a row leave silk touch on, because the second comes while the 5-tick
			// UNLUCK lock set by the first is still running; once that lock is removed, the next
			// click turns it off.
			fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK));
			fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
			assertTrue(player.getItemInHand().getItemMeta().hasEnchant(Enchantment.SILK_TOUCH));
			assertEquals("0/5", effect(player, UNLUCK));

			player.removePotionEffect(UNLUCK);
			fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
			assertFalse(player.getItemInHand().getItemMeta().hasEnchant(Enchantment.SILK_TOUCH));
			String path = "messages." + tool + ".silk_touch_";
			// Exactly one on message and one off message from the tool's own config path show that
			// the locked click sent nothing.
			assertEquals(Arrays.asList(message(path + "on"), message(path + "off")), player.getMessages());
		}
	}

	@Test
	public void spadeSometimesFindsFireballsAndRarelyAnEgg() {
		Player player = player("DragoItem.use.spade");
		player.setItemInHand(item(Material.DIAMOND_SPADE));
		int breaks = 0, finds = 0, eggs = 0;
		// finds counts treasure messages, and eggs counts the inventory stacks beyond them, so an
		// egg arrives without a message; the loop runs until an egg has appeared and the two
		// counts differ, capped at 100000 breaks.
		while (breaks < 100000 && (eggs == 0 || eggs == finds)) {
			fire(new BlockBreakEvent(player));
			breaks++;
			finds = player.getMessages().size();
			eggs = player.getInventory().getContents().size() - finds;
		}
		// Fireball finds must outnumber eggs, yet finds must not come on every break.
		assertTrue(eggs > 0 && eggs < finds && finds < breaks);
		assertEquals(Collections.nCopies(finds, message("messages.spade.found_treasure")), player.getMessages());
		for (ItemStack found : player.getInventory().getContents()) {
			ItemMeta meta = found.getItemMeta();
			if (found.getType() == Material.DRAGON_EGG) {
				assertEquals(1, found.getAmount());
				continue;
			}
			assertEquals(Material.FIREBALL, found.getType());
			// A fireball stack holds 1 to 10 and carries the configured fire name and lore, while
			// each egg is a single item.
			assertTrue(found.getAmount() >= 1 && found.getAmount() <= 10);
			assertEquals(message("messages.fire.name"), meta.getDisplayName());
			assertEquals(lore("messages.fire.lore"), meta.getLore());
		}
	}

	@Test
	public void milkIsRefusedWhileTheCooldownsRun() {
		Player player = player();
		player.setItemInHand(new ItemStack(Material.MILK_BUCKET));
		// Milk is drunk freely until SLOW_DIGGING is on; then the drink is cancelled with the
		// weakness message, unless the player holds the milk permission.
		assertFalse(fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)).isCancelled());
		player.addPotionEffect(new PotionEffect(SLOW_DIGGING, 6000, 0));
		assertTrue(fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)).isCancelled());
		assertEquals(Arrays.asList(message("messages.milk.drink_with_weakness")), player.getMessages());
		player.addPermission("DragoItem.use.milk");
		assertFalse(fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)).isCancelled());
	}

	@Test
	public void milkGoesThroughUnderTheToggleLockButNotTheCrossCooldown() {
		Player player = player();
		player.setItemInHand(new ItemStack(Material.MILK_BUCKET));
		player.addPotionEffect(new PotionEffect(SLOW_DIGGING, 6000, 0));
		player.addPotionEffect(new PotionEffect(UNLUCK, 5, 0));
		// SLOW_DIGGING together with a 5-tick, amplifier-0 UNLUCK still lets milk through; a
		// 5000-tick, amplifier-1 UNLUCK, the shape the cross cooldown takes, blocks milk on its
		// own.
		assertFalse(fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)).isCancelled());
		player.removePotionEffect(SLOW_DIGGING);
		player.removePotionEffect(UNLUCK);
		player.addPotionEffect(new PotionEffect(UNLUCK, 5000, 1));
		assertTrue(fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)).isCancelled());
	}
}
