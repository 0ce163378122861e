/*
 * Checks the armour side of the buff listener: it fires inventory-close or right-click events for
 * players built by the fixture, then reads back their potion effects, played effects and
 * equipment. Effects compare as amplifier/duration text, so "1/100000" means amplifier 1 for
 * 100000 ticks.
 */
package Drago.main;

import static org.bukkit.potion.PotionEffectType.DAMAGE_RESISTANCE;
import static org.bukkit.potion.PotionEffectType.JUMP;
import static org.bukkit.potion.PotionEffectType.REGENERATION;
import static org.bukkit.potion.PotionEffectType.SPEED;
import static org.bukkit.potion.PotionEffectType.WATER_BREATHING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class DragoBuffArmourTest extends ServerFixture {

	/**
	 * All six armour permissions granted together, so one player can earn each piece's buff and
	 * the set bonus at once.
	 */
	private static final String[] PIECES = {"DragoItem.use.Boots", "DragoItem.use.Leggings", "DragoItem.use.Chestplate",
			"DragoItem.use.Helmet", "DragoItem.use.Set", "DragoItem.use.set.effect"};

	@Test
	public void wornPiecesGiveTheirBuffsUntilTakenOff() {
		Player player = wearingSet(PIECES);
		// The buffs are checked on inventory close, so this event is what turns the worn pieces
		// into effects.
		fire(new InventoryCloseEvent(player));
		assertEquals("1/100000", effect(player, SPEED));
		assertEquals("1/100000", effect(player, JUMP));
		assertEquals("1/100000", effect(player, REGENERATION));
		assertEquals("0/100000", effect(player, WATER_BREATHING));
		assertEquals("2/100000", effect(player, DAMAGE_RESISTANCE));
		assertEquals(Arrays.asList(Effect.MOBSPAWNER_FLAMES), player.getPlayed());

		// Removing the helmet and closing again drops only the helmet's effects, water breathing
		// and damage resistance, while the boots' speed stays.
		player.getInventory().setHelmet(null);
		fire(new InventoryCloseEvent(player));
		assertNull(effect(player, WATER_BREATHING));
		assertNull(effect(player, DAMAGE_RESISTANCE));
		assertEquals("1/100000", effect(player, SPEED));
	}

	@Test
	public void rightClickWithAPieceFillsAnEmptySlotAndBuffsAtOnce() {
		Player player = player(PIECES);
		ItemStack boots = item(Material.DIAMOND_BOOTS);
		player.setItemInHand(boots);
		fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		assertSame(boots, player.getInventory().getBoots());
		assertEquals(Material.AIR, player.getItemInHand().getType());
		assertEquals("1/100000", effect(player, SPEED));
	}

	@Test
	public void noBuffWithoutPermissionOrForAnotherMaterial() {
		Player player = wearingSet();
		fire(new InventoryCloseEvent(player));
		assertNull(effect(player, SPEED));
		assertNull(effect(player, DAMAGE_RESISTANCE));

		player = player(PIECES);
		ItemStack boots = item(Material.DIAMOND_BOOTS);
		// Only the type changes and the crafted name and lore stay, so the missing speed shows
		// that the material is checked too.
		boots.setType(Material.IRON_BOOTS);
		player.getInventory().setBoots(boots);
		fire(new InventoryCloseEvent(player));
		assertNull(effect(player, SPEED));
	}

	@Test
	public void fullSetDodgesSomeHits() {
		Monster zombie = new Monster(EntityType.ZOMBIE, NEAR);
		Player player = wearingSet("DragoItem.use.Set");
		Player plain = player();
		int dodged = 0;
		// Dodging is random: the set wearer's 300 hits must include some cancelled and some not,
		// while the player without a set is never spared.
		for (int i = 0; i < 300; i++) {
			if (fire(new EntityDamageByEntityEvent(zombie, player, DamageCause.ENTITY_ATTACK, 4)).isCancelled()) {
				dodged++;
			}
			assertFalse(fire(new EntityDamageByEntityEvent(zombie, plain, DamageCause.ENTITY_ATTACK, 4)).isCancelled());
		}
		assertTrue(dodged > 0 && dodged < 300);
	}
}
