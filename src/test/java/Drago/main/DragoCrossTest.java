/*
 * Checks the cross listener, which is driven by interacts while a crafted armor stand is in hand:
 * a left click marks the user, a click on an entity marks that entity, and a marked target's later
 * damage is cancelled or multiplied. A mark is GLOWING at amplifier 1 for 140 ticks, and the
 * cooldown is UNLUCK at amplifier 1 for 5000 ticks; a glow at amplifier 0 does not count as a
 * mark.
 */
package Drago.main;

import static org.bukkit.potion.PotionEffectType.GLOWING;
import static org.bukkit.potion.PotionEffectType.UNLUCK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.junit.Test;

public class DragoCrossTest extends ServerFixture {

	/**
	 * Builds a player with these permissions who holds a fresh crafted cross.
	 */
	private Player holdingCross(String... permissions) {
		Player player = player(permissions);
		player.setItemInHand(item(Material.ARMOR_STAND));
		return player;
	}

	@Test
	public void crossOnOneselfMarksTheUserAndStartsTheCooldown() {
		Player player = holdingCross("DragoItem.use.cross");

		// A right-click on a block is cancelled yet marks nothing; only the left click marks the
		// user.
		assertTrue(fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK)).isCancelled());
		assertNull(effect(player, GLOWING));
		assertTrue(fire(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR)).isCancelled());
		assertEquals("1/140", effect(player, GLOWING));
		assertEquals("1/5000", effect(player, UNLUCK));

		// With the glow removed but the cooldown still running, a left click on a block does not
		// mark again and sends the single cooldown message.
		player.removePotionEffect(GLOWING);
		fire(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK));
		assertNull(effect(player, GLOWING));
		assertEquals(Arrays.asList(message("messages.cross.cooldown")), player.getMessages());
	}

	@Test
	public void crossIsNotRecognisedWithoutPermissionOrWithOtherLore() {
		Player player = holdingCross();
		// Without permission, the click passes through uncancelled.
		assertFalse(fire(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR)).isCancelled());

		player = holdingCross("DragoItem.use.cross");
		// A different lore line on the same armor stand is enough to turn it into an ordinary
		// item.
		setLore(player.getItemInHand(), "&7Marks a target for the dragon");
		assertFalse(fire(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR)).isCancelled());
		assertNull(effect(player, GLOWING));
	}

	@Test
	public void crossOnAnimalMonsterOrPlayerMarksItAndStartsTheCooldown() {
		Player player = holdingCross("DragoItem.use.cross", "dragoitem.use.cross.other");
		LivingEntity[] targets = {new Animals(EntityType.COW, NEAR),
				new Monster(EntityType.ZOMBIE, NEAR), player("Alex")};
		for (LivingEntity target : targets) {
			// Clearing UNLUCK before each target resets the cooldown, so one player can mark an
			// animal, a monster and a player in turn.
			player.removePotionEffect(UNLUCK);
			fire(new PlayerInteractEntityEvent(player, target));
			assertEquals("1/140", effect(target, GLOWING));
			assertEquals("1/5000", effect(player, UNLUCK));
		}
		Monster other = new Monster(EntityType.ZOMBIE, NEAR);
		// This time the last cooldown is left in place, so the next target is refused with the
		// cooldown message.
		fire(new PlayerInteractEntityEvent(player, other));
		assertNull(effect(other, GLOWING));
		assertEquals(Arrays.asList(message("messages.cross.cooldown")), player.getMessages());
	}

	@Test
	public void crossOnOthersCostsNothingWithoutPermissionOrOnAnUnmarkableEntity() {
		Monster zombie = new Monster(EntityType.ZOMBIE, NEAR);
		Player player = holdingCross("DragoItem.use.cross");
		// With only the base cross permission, clicking a zombie marks nothing.
		fire(new PlayerInteractEntityEvent(player, zombie));
		assertNull(effect(zombie, GLOWING));

		player = holdingCross("DragoItem.use.cross", "DragoItem.use.cross.other");
		// A villager is a plain living entity, neither animal, monster nor player, so it stays
		// unmarked and no cooldown is charged.
		LivingEntity villager = new LivingEntity(EntityType.VILLAGER, NEAR);
		fire(new PlayerInteractEntityEvent(player, villager));
		assertNull(effect(villager, GLOWING));
		assertNull(effect(player, UNLUCK));
	}

	@Test
	public void markedTargetIgnoresHitsAndTakesFiveTimesOtherDamage() {
		Player attacker = player();
		Monster zombie = new Monster(EntityType.ZOMBIE, NEAR);
		zombie.addPotionEffect(new PotionEffect(GLOWING, 140, 1));
		// A marked monster ignores both attacker hits and projectile damage.
		assertTrue(fire(new EntityDamageByEntityEvent(attacker, zombie, DamageCause.ENTITY_ATTACK, 4)).isCancelled());
		assertTrue(fire(new EntityDamageEvent(zombie, DamageCause.PROJECTILE, 4)).isCancelled());
		EntityDamageEvent fall = fire(new EntityDamageEvent(zombie, DamageCause.FALL, 2));
		assertFalse(fall.isCancelled());
		// Fall damage of 2 comes through multiplied by five, to 10.
		assertEquals(10, fall.getDamage(), 0);

		Player player = player("Alex");
		player.addPotionEffect(new PotionEffect(GLOWING, 140, 1));
		assertTrue(fire(new EntityDamageEvent(player, DamageCause.PROJECTILE, 4)).isCancelled());
		// A marked player is sent the cause name of the ignored hit, here PROJECTILE.
		assertEquals(Arrays.asList("PROJECTILE"), player.getMessages());
	}

	@Test
	public void unmarkedOrUnmarkableTargetsAreUntouched() {
		Animals cow = new Animals(EntityType.COW, NEAR);
		// The cow glows only at amplifier 0, the villager cannot be marked and the zombie has no
		// glow, so none of them has hits cancelled or fall damage multiplied.
		cow.addPotionEffect(new PotionEffect(GLOWING, 140, 0));
		LivingEntity villager = new LivingEntity(EntityType.VILLAGER, NEAR);
		villager.addPotionEffect(new PotionEffect(GLOWING, 140, 1));
		for (LivingEntity target : new LivingEntity[] {cow, villager, new Monster(EntityType.ZOMBIE, NEAR)}) {
			assertFalse(fire(new EntityDamageEvent(target, DamageCause.ENTITY_ATTACK, 4)).isCancelled());
			assertEquals(2, fire(new EntityDamageEvent(target, DamageCause.FALL, 2)).getDamage(), 0);
		}
	}
}
