/*
 * Implements a marking item: an armor stand whose lore matches the configured cross lore.
 * Left-clicking with it makes the holder glow, right-clicking an animal, monster or player makes
 * that target glow, and either use gives the holder Unluck at amplifier 1 for 5000 ticks, which
 * both use handlers treat as a cooldown. Glowing at amplifier 1 is the mark that the damage
 * handler reads through damagetype: marked entities ignore melee and projectile hits but take five
 * times the damage from other causes. Cross gates both use handlers.
 */
package Drago.main;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DragoCross implements Listener {
	/**
	 * Owning plugin, used for config lookups and colour translation.
	 */
	private DragoItem plugin;

	public DragoCross(DragoItem plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void Cross_use_on_himself(PlayerInteractEvent event) {

		Player player = event.getPlayer();
		ItemStack item = player.getItemInHand();
		if (!Cross(item, player)) {
			return;
		}
		// Cancelled for every click with a valid cross, not only left clicks, so a right click
		// never places the armor stand; the effects below apply only to left clicks.
		event.setCancelled(true);

		if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (player.hasPotionEffect(PotionEffectType.UNLUCK)) {
				// Only Unluck at amplifier 1 counts as the cooldown; Unluck at any other amplifier
				// lets the use through.
				if (player.getPotionEffect(PotionEffectType.UNLUCK).getAmplifier() == 1) {
					player.sendMessage(plugin.color(plugin.getConfig().getString("messages.cross.cooldown")));
					return;
				}
			}
			// 5000 ticks is about 250 seconds of cooldown at 20 ticks per second; the glow lasts
			// 140 ticks, about 7 seconds, and its amplifier 1 is what damagetype checks.
			player.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, 5000, 1));
			player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 140, 1));

		}
	}

	@EventHandler
	public void Cross_use_on_entity(PlayerInteractEntityEvent event) throws InterruptedException {

		Player player = event.getPlayer();
		ItemStack item = player.getItemInHand();
		if (!Cross(item, player)) {
			return;
		}
		// Marking others needs this permission on top of the one Cross checks; unlike the self-use
		// handler, this event is never cancelled.
		if (!player.hasPermission("dragoitem.use.cross.other")) {
			return;
		}

		if (player.hasPotionEffect(PotionEffectType.UNLUCK)) {
			if (player.getPotionEffect(PotionEffectType.UNLUCK).getAmplifier() == 1) {
				player.sendMessage(plugin.color(plugin.getConfig().getString("messages.cross.cooldown")));
				return;
			}
		}

		Entity entity = event.getRightClicked();

		// The holder only gets the cooldown when the target is one of the three matched kinds, so
		// right-clicking any other entity costs nothing.
		if (entity instanceof Animals) {
			Animals e = (Animals) entity;
			e.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 140, 1));
			player.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, 5000, 1));

		}

		if (entity instanceof Monster) {
			Monster e = (Monster) entity;
			e.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 140, 1));
			player.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, 5000, 1));

		}

		if (entity instanceof Player) {
			Player e = (Player) entity;
			e.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 140, 1));
			player.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, 5000, 1));

		}

	}

	@EventHandler
	public void damage(EntityDamageEvent event) {

		if (!damagetype(event)) {
			return;
		}

		// The cause is compared by its enum name. Example: a marked zombie hit by a sword takes
		// nothing, while a 4.0 fall or fire hit becomes 20.0.
		if (event.getCause().toString().equals("ENTITY_ATTACK") || event.getCause().toString().equals("PROJECTILE")) {
			event.setCancelled(true);
		} else {
			event.setDamage(event.getDamage() * 5);
		}
	}

	/**
	 * An item counts as a cross only if it is an armor stand, its lore equals the configured,
	 * colour-translated list exactly in content and order, and the holder has the permission.
	 */
	public boolean Cross(ItemStack item, Player player) {
		if (item.getType() != Material.ARMOR_STAND) {
			return false;
		}

		List<String> lore = plugin.getConfig().getStringList("messages.cross.lore");
		lore = plugin.color(lore);
		// Lists are compared element by element, so editing the configured lore stops crosses
		// crafted earlier from matching.
		if (!lore.equals(item.getItemMeta().getLore())) {
			return false;
		}

		if (!player.hasPermission("DragoItem.use.cross")) {
			return false;
		}

		return true;

	}

	/**
	 * True only when the entity is a Player, Monster or Animals glowing at amplifier 1; no other
	 * entity can be marked. Marked players are also sent the damage cause name.
	 */
	public boolean damagetype(EntityDamageEvent event) {

		if (!(event.getEntity() instanceof Player || event.getEntity() instanceof Monster || event.getEntity() instanceof Animals)) {
			return false;
		}

		// Each block runs only for its own type, so a marked entity passes the one block that
		// applies and reaches true.
		if (event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			if (!player.hasPotionEffect(PotionEffectType.GLOWING)) {
				return false;
			}
			if (player.getPotionEffect(PotionEffectType.GLOWING).getAmplifier() != 1) {
				return false;
			}
			player.sendMessage(event.getCause().toString());
		}

		if (event.getEntity() instanceof Monster) {
			Monster mob = (Monster) event.getEntity();
			if (!mob.hasPotionEffect(PotionEffectType.GLOWING)) {
				return false;
			}
			if (mob.getPotionEffect(PotionEffectType.GLOWING).getAmplifier() != 1) {
				return false;
			}
		}

		if (event.getEntity() instanceof Animals) {
			Animals mob = (Animals) event.getEntity();
			if (!mob.hasPotionEffect(PotionEffectType.GLOWING)) {
				return false;
			}
			if (mob.getPotionEffect(PotionEffectType.GLOWING).getAmplifier() != 1) {
				return false;
			}
		}

		return true;
	}

}
