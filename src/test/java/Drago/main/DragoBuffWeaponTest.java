/*
 * Checks the sword and bow parts of the buff listener: the sword's right-click skill, its slow on
 * hit, and the bow's distance damage and blinding. Events are fired for fixture players holding
 * crafted weapons, and the results are read back as effects, cancellation, damage, messages and
 * played sounds or effects. SLOW_DIGGING at amplifier 0 marks the sword skill's cooldown.
 */
package Drago.main;

import static org.bukkit.potion.PotionEffectType.ABSORPTION;
import static org.bukkit.potion.PotionEffectType.BLINDNESS;
import static org.bukkit.potion.PotionEffectType.HEAL;
import static org.bukkit.potion.PotionEffectType.INCREASE_DAMAGE;
import static org.bukkit.potion.PotionEffectType.INVISIBILITY;
import static org.bukkit.potion.PotionEffectType.SLOW;
import static org.bukkit.potion.PotionEffectType.SLOW_DIGGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.junit.Test;

public class DragoBuffWeaponTest extends ServerFixture {

	private static final String SKILL = "DragoItem.use.Sword.skill";

	/**
	 * Puts a fresh crafted sword in hand and right-clicks air, returning the event so callers can
	 * see whether the skill took the click.
	 */
	private PlayerInteractEvent skill(Player player) {
		player.setItemInHand(item(Material.DIAMOND_SWORD));
		return fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
	}

	@Test
	public void swordSkillStrengthensAndStartsTheCooldown() {
		Player player = player(SKILL);
		// A used skill cancels the click, gives strength 1 for 600 ticks and starts a 6000-tick
		// SLOW_DIGGING cooldown; without the set, no absorption is given.
		assertTrue(skill(player).isCancelled());
		assertEquals("1/600", effect(player, INCREASE_DAMAGE));
		assertEquals("0/6000", effect(player, SLOW_DIGGING));
		assertNull(effect(player, ABSORPTION));
		assertEquals(Arrays.asList(message("messages.sword.skill")), player.getMessages());
		// One growl, then three ender signals, in that order.
		assertEquals(Arrays.asList(Sound.ENTITY_ENDERDRAGON_GROWL, Effect.ENDER_SIGNAL, Effect.ENDER_SIGNAL, Effect.ENDER_SIGNAL), player.getPlayed());
	}

	@Test
	public void swordSkillWithTheFullSetGivesMore() {
		Player player = wearingSet(SKILL, "DragoItem.use.Set");
		skill(player);
		// With the full set, strength lasts 700 ticks and the cooldown shortens to 5000; the
		// player also gets 100 no-damage ticks, an instant heal at amplifier 2, 100 ticks of
		// invisibility and absorption.
		assertEquals("1/700", effect(player, INCREASE_DAMAGE));
		assertEquals("0/5000", effect(player, SLOW_DIGGING));
		assertEquals(100, player.getNoDamageTicks());
		assertEquals("2/1", effect(player, HEAL));
		assertEquals("0/100", effect(player, INVISIBILITY));
		assertEquals("1/1000", effect(player, ABSORPTION));
	}

	@Test
	public void swordSkillDoesNothingInCooldownWithoutPermissionOrWithOtherLore() {
		Player player = player(SKILL);
		// Any SLOW_DIGGING counts as a running cooldown, even a 10-tick one, and a player with no
		// permission is refused as well.
		player.addPotionEffect(new PotionEffect(SLOW_DIGGING, 10, 0));
		assertFalse(skill(player).isCancelled());
		assertFalse(skill(player()).isCancelled());

		player = player(SKILL);
		player.setItemInHand(item(Material.DIAMOND_SWORD));
		// Replacing the sword's lore makes it an ordinary item, even for a player who has the
		// skill permission.
		setLore(player.getItemInHand(), "plain");
		assertFalse(fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)).isCancelled());
		assertNull(effect(player, INCREASE_DAMAGE));
	}

	@Test
	public void swordHitSlowsPlayersBrieflyAndMobsLonger() {
		Player attacker = player("DragoItem.use.Sword");
		attacker.setItemInHand(item(Material.DIAMOND_SWORD));
		LivingEntity[] victims = {player("Alex"), new Monster(EntityType.ZOMBIE, NEAR),
				new Animals(EntityType.COW, NEAR)};
		// Expected slow per victim, in order: the player gets 100 ticks, the monster and the
		// animal 200 each, all at amplifier 1.
		String[] slow = {"1/100", "1/200", "1/200"};
		for (int i = 0; i < victims.length; i++) {
			fire(new EntityDamageByEntityEvent(attacker, victims[i], DamageCause.ENTITY_ATTACK, 4));
			assertEquals(slow[i], effect(victims[i], SLOW));
		}
		// Nine smoke effects for the three hits, three per hit.
		assertEquals(Collections.nCopies(9, Effect.SMOKE), attacker.getPlayed());

		Monster zombie = new Monster(EntityType.ZOMBIE, NEAR);
		attacker = player();
		attacker.setItemInHand(item(Material.DIAMOND_SWORD));
		fire(new EntityDamageByEntityEvent(attacker, zombie, DamageCause.ENTITY_ATTACK, 4));
		// Without the sword permission, a hit slows nothing.
		assertNull(effect(zombie, SLOW));
	}

	/**
	 * The arrow is placed at x equal to distance; shooters and player victims stand at the origin,
	 * and the zombie stands at x 10.
	 */
	private EntityDamageByEntityEvent shoot(Player shooter, LivingEntity victim, double distance) {
		shooter.setItemInHand(item(Material.BOW));
		Arrow arrow = new Arrow(new Location(distance, 64, 0), shooter);
		return fire(new EntityDamageByEntityEvent(arrow, victim, DamageCause.PROJECTILE, 5));
	}

	@Test
	public void bowDamageGrowsWithDistance() {
		Monster zombie = new Monster(EntityType.ZOMBIE, new Location(10, 64, 0));
		// The base damage of 5 becomes 5 + 100/130 at distance 10 and 30 at distance 100.
		assertEquals(5 + 100 / 130.0, shoot(player(), zombie, 10).getDamage(), 1e-5);
		assertEquals(30, shoot(player(), zombie, 100).getDamage(), 1e-5);
	}

	@Test
	public void bowBlindsAPlayerOnlyWithTheFullSet() {
		Player victim = player("Alex");
		// Without the set, a bow hit does not blind.
		shoot(player(), victim, 20);
		assertNull(effect(victim, BLINDNESS));

		shoot(wearingSet("DragoItem.use.Set"), victim, 20);
		// With the set, blindness at amplifier 0 lasts 40 ticks at distance 20 and 160 at distance
		// 100; removing it between the shots keeps the first effect from showing in the second
		// reading.
		assertEquals("0/40", effect(victim, BLINDNESS));
		victim.removePotionEffect(BLINDNESS);
		shoot(wearingSet("DragoItem.use.Set"), victim, 100);
		assertEquals("0/160", effect(victim, BLINDNESS));
	}
}
