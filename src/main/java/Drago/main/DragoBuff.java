/*
 * Grants and removes potion-effect abilities for diamond tools and armour whose lore matches lists
 * from the plugin config, after plugin.color is applied to those lists. Event handlers react to
 * right-clicks, melee and arrow hits, block damage and breaking, and inventory closing. The armour
 * checks Boots, Leggings, Chestplate, Helmet and Set both test the worn items and apply their
 * long-lasting effect as a side effect, so every call can re-grant a buff. Some effects also serve
 * as markers: mining fatigue blocks reuse of the sword skill, and a 5-tick unluck effect throttles
 * the silk-touch toggles.
 */
package Drago.main;

import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DragoBuff implements Listener {
    /**
     * Main plugin instance, the source of every config value and of the color helper applied to
     * lore, names and messages.
     */
    private DragoItem plugin;
    public DragoBuff(DragoItem plugin){this.plugin=plugin;}
    /**
     * Right-click skill for the configured sword. Without the full set it gives Strength for 600
     * ticks (30 s) and mining fatigue for 6000 ticks (5 min). With the set, Strength lasts 700
     * ticks and fatigue 5000 ticks, and several extra effects are added. Because Set(player) is
     * called here, it may also grant Resistance.
     */
    @EventHandler
    public void Sword(PlayerInteractEvent e){
        // One is subtracted because potion amplifier 0 is level I; a configured level of 2 gives
        // amplifier 1, i.e. Strength II.
        int i=plugin.getConfig().getInt("abilities_level.sword_skill")-1;
        if(!e.getPlayer().hasPermission("DragoItem.use.Sword.skill"))return;
        if(e.getAction()!=Action.RIGHT_CLICK_AIR&&e.getAction()!=Action.RIGHT_CLICK_BLOCK)return;
        if(e.getPlayer().getItemInHand().getType()!= Material.DIAMOND_SWORD)return;
        Player player=e.getPlayer();
        ItemStack item=player.getItemInHand();
        ItemMeta meta=item.getItemMeta();
        if(!meta.hasLore())return;
        List<String> lore =plugin.getConfig().getStringList("messages.sword.lore");
        lore=plugin.color(lore);
        // The whole lore must equal the configured list line by line, so a single changed or extra
        // line disables the skill.
        if(!meta.getLore().equals(lore)){
            return;
        }
        // Mining fatigue doubles as the cooldown: while it lasts, the skill does nothing and the
        // click is not cancelled.
        if(player.hasPotionEffect(PotionEffectType.SLOW_DIGGING))return;
        // The click is cancelled only once the skill actually fires.
        e.setCancelled(true);
        if(!Set(player)){
            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 600, i));
            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 6000,  0));
        }else{
            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 700, i));
            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 5000,  0));
            // Set bonus: 100 ticks (5 s) without damage, instant health at amplifier 2, 5 s of
            // invisibility and 50 s of Absorption II.
            player.setNoDamageTicks(100);
            player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1,  2));
            player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100,  0));
            player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 1000, 1));
        }
        String str=plugin.getConfig().getString("messages.sword.skill");
        str=plugin.color(str);
        player.sendMessage(str);
        player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 1, 3);
        // Three ender-signal effects are played one block apart, rising from the player's feet.
        Location loc=player.getLocation();
        player.playEffect(loc, Effect.ENDER_SIGNAL,2);
        loc.setY(loc.getY()+1);
        player.playEffect(loc, Effect.ENDER_SIGNAL,2);
        loc.setY(loc.getY()+1);
        player.playEffect(loc, Effect.ENDER_SIGNAL,2);
    }
    /**
     * Adds arrow damage that grows with the squared distance between shooter and arrow at impact.
     * The held item checked is whatever the shooter holds when the arrow hits, not necessarily the
     * bow that fired it.
     */
    @EventHandler
    public void Bow(EntityDamageByEntityEvent e){
        if(!(e.getDamager() instanceof Arrow))return;
        Entity ent=e.getDamager();
        Arrow arrow=(Arrow)ent ;
        if(!(arrow.getShooter() instanceof Player))return;
        Player p= (Player) arrow.getShooter();
        if(p.getItemInHand().getType()!=Material.BOW)return;
        ItemStack item=p.getItemInHand();
        ItemMeta meta=item.getItemMeta();
        if(!meta.hasLore())return;
        List<String> lore =plugin.getConfig().getStringList("messages.bow.lore");
        lore=plugin.color(lore);
        if(!meta.getLore().equals(lore)){
            return;
        }
        Location loc1=p.getLocation();
        Location loc2=ent.getLocation();
        // squared distance between shooter and arrow
        float rast=(float) (Math.pow(loc1.getX()-loc2.getX(),2 )+Math.pow(loc1.getY()-loc2.getY(),2 )+Math.pow(loc1.getZ()-loc2.getZ(),2 ));
        // The bonus is rast/130, capped at 25 by clamping rast to 3250 (3250/130 = 25). A hit 40
        // blocks away gives rast 1600 and about 12.3 extra damage; beyond about 57 blocks the cap
        // applies.
        if(rast/130>25)rast=3250;
        e.setDamage(e.getDamage()+rast/130);
        // Blindness follows only when the target is a player and the shooter wears the full set.
        if(e.getEntityType()!=EntityType.PLAYER)return;
        if(!Set(p))return;
        Player player=(Player) e.getEntity();
        int t;
        // Blindness lasts 1 + rast/350 seconds, rounded, or 8 s once that exceeds 7. From rast
        // 1600: 1 + 4.57 = 5.57, rounded to 6, giving 120 ticks. The clamped 3250 gives 10.3, so 8
        // s or 160 ticks.
        if (1+rast/350 >7)t=8;
        else t=Math.round(1+rast/350);
        t*=20;
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, t, 0));
    }
    /**
     * Looks for diamond boots in the boots slot carrying exactly the configured lore. On a match
     * it applies Speed for 100000 ticks (about 83 min) and returns true. Any failed check returns
     * false and changes nothing. The Buff handlers call this repeatedly, and each call refreshes
     * the effect.
     */
    public boolean Boots(Player p){
        int i=plugin.getConfig().getInt("abilities_level.boots")-1;
        if(!p.hasPermission("DragoItem.use.Boots"))return false;
         if(p.getInventory().getBoots()==null)return false;
         ItemStack item=p.getInventory().getBoots();
         if(!item.getItemMeta().hasLore())return false;
        List<String> lore =plugin.getConfig().getStringList("messages.boots.lore");
        lore=plugin.color(lore);
         if(!item.getItemMeta().getLore().equals(lore)){
             return false;
         }
         if(item.getType()!=Material.DIAMOND_BOOTS)
             return false;
        p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, i));
        return true;
    }
    /**
     * Same checks as Boots, applied to the leggings slot; a match grants Jump Boost.
     */
    public boolean Leggings(Player p){
        int i=plugin.getConfig().getInt("abilities_level.leggings")-1;
        if(!p.hasPermission("DragoItem.use.Leggings"))return false;
        if(p.getInventory().getLeggings()==null)return false;
        ItemStack item=p.getInventory().getLeggings();
        if(!item.getItemMeta().hasLore())return false;
        List<String> lore =plugin.getConfig().getStringList("messages.leggings.lore");
        lore=plugin.color(lore);
        if(!item.getItemMeta().getLore().equals(lore)){
            return false;
        }
        if(item.getType()!=Material.DIAMOND_LEGGINGS)
            return false;
        p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000, i));
        return true;
    }
    /**
     * Same checks applied to the chestplate slot; a match grants Regeneration.
     */
    public boolean Chestplate(Player p){
        int i=plugin.getConfig().getInt("abilities_level.chestplate")-1;
        if(!p.hasPermission("DragoItem.use.Chestplate"))return false;
        if(p.getInventory().getChestplate()==null)return false;
        ItemStack item=p.getInventory().getChestplate();
        if(!item.getItemMeta().hasLore())return false;
        List<String> lore =plugin.getConfig().getStringList("messages.chestplate.lore");
        lore=plugin.color(lore);
        if(!item.getItemMeta().getLore().equals(lore)){
            return false;
        }
        if(item.getType()!=Material.DIAMOND_CHESTPLATE)
            return false;
        p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100000, i));
        return true;
    }
    /**
     * Same checks applied to the helmet slot; a match grants Water Breathing.
     */
    public boolean Helmet(Player p){
        int i=plugin.getConfig().getInt("abilities_level.helmet")-1;
        if(!p.hasPermission("DragoItem.use.Helmet"))return false;
        if(p.getInventory().getHelmet()==null)return false;
        ItemStack item=p.getInventory().getHelmet();
        if(!item.getItemMeta().hasLore())return false;
        List<String> lore =plugin.getConfig().getStringList("messages.helmet.lore");
        lore=plugin.color(lore);
        if(!item.getItemMeta().getLore().equals(lore)){
            return false;
        }
        if(item.getType()!=Material.DIAMOND_HELMET)
            return false;
        p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 100000, i));
        return true;
    }
    /**
     * Starting to dig with the configured pickaxe grants Night Vision at amplifier 1 for 1000
     * ticks. Only the first lore line is compared, so later lines may differ. An empty configured
     * list would throw IndexOutOfBoundsException at get(0).
     */
    @EventHandler
    public void Pickaxe(BlockDamageEvent e){
        Player p=e.getPlayer();
        ItemStack item=p.getItemInHand();
        if(item.getType()!=Material.DIAMOND_PICKAXE)return;
        if(!item.getItemMeta().hasLore())return;
        List<String> lore=plugin.getConfig().getStringList("messages.pickaxe.lore");
        lore=plugin.color(lore);
        if(!item.getItemMeta().getLore().get(0).equals(lore.get(0))){
            return;
        }
        if(!p.hasPermission("DragoItem.use.pickaxe"))return;
        p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000,1));
    }
    /**
     * Each block broken with the configured spade has a 1 in 500 chance (nextInt(500) == 1) to
     * find treasure. A find sends a message, gives a further 1 in 10 chance of a dragon egg, and
     * then adds a stack of fireballs.
     */
    @EventHandler
    public void Spade(BlockBreakEvent e){
        Player p=e.getPlayer();
        ItemStack item=p.getItemInHand();
        if(item.getType()!=Material.DIAMOND_SPADE)return;
        if(!item.getItemMeta().hasLore())return;
        List<String> lore=plugin.getConfig().getStringList("messages.spade.lore");
        lore=plugin.color(lore);
        if(!item.getItemMeta().getLore().get(0).equals(lore.get(0))){
            return;
        }
        if(!p.hasPermission("DragoItem.use.spade"))return;
        Random r=new Random();
        int g=r.nextInt(500);
        if(g==1){
            ItemStack treasure=new ItemStack(Material.DRAGON_EGG);
            String str=plugin.getConfig().getString("messages.spade.found_treasure");
            p.sendMessage(plugin.color(str));
            // The egg is added before the same ItemStack object is retyped into the fireball
            // stack.
            if(r.nextInt(10)==1)p.getInventory().addItem(treasure);
            treasure.setType(Material.FIREBALL);
            ItemMeta meta=treasure.getItemMeta();
            String fireName=plugin.getConfig().getString("messages.fire.name");
            fireName=plugin.color(fireName);
            List<String> fireLore=plugin.getConfig().getStringList("messages.fire.lore");
            fireLore=plugin.color(fireLore);
            meta.setDisplayName(fireName);
            meta.setLore(fireLore);
            // The fireball keeps the configured name and lore and gets a silk-touch enchant, with
            // the level restriction ignored.
            meta.addEnchant(Enchantment.SILK_TOUCH,0,true);
            treasure.setItemMeta(meta);
            // nextInt(10) + 1 yields an amount from 1 to 10.
            treasure.setAmount(r.nextInt(10)+1);
            p.getInventory().addItem(treasure);
        }
    }
    /**
     * Right-click toggles silk touch on the configured pickaxe and reports the new state. A 5-tick
     * unluck effect at amplifier 0 acts as a lock, so clicks within a quarter second of a toggle
     * return before toggling.
     */
    @EventHandler
    public void Pickaxesilk(PlayerInteractEvent e){
        if(e.getAction()!= Action.RIGHT_CLICK_AIR&&e.getAction()!= Action.RIGHT_CLICK_BLOCK)return;
        if(e.getPlayer().getItemInHand().getType()!= Material.DIAMOND_PICKAXE)return;
        Player player=e.getPlayer();
        ItemStack item=player.getItemInHand();
        ItemMeta meta=item.getItemMeta();
        if(!meta.hasLore())return;
        List<String> lore=plugin.getConfig().getStringList("messages.pickaxe.lore");
        lore=plugin.color(lore);
        if(!meta.getLore().get(0).equals(lore.get(0))){
            return;
        }
        if(player.hasPotionEffect(PotionEffectType.UNLUCK)&&player.getPotionEffect(PotionEffectType.UNLUCK).getAmplifier()==0)return;
        // The marker is applied before toggling, so the lock already covers the click that set it.
        player.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, 5, 0));
        // The toggle flips on whether the enchant is present, not on its level.
        if(meta.hasEnchant(Enchantment.SILK_TOUCH)){
            meta.removeEnchant(Enchantment.SILK_TOUCH);
            item.setItemMeta(meta);
            player.sendMessage(plugin.color(plugin.getConfig().getString("messages.pickaxe.silk_touch_off")));
        }else{
            meta.addEnchant(Enchantment.SILK_TOUCH,1,true);
            item.setItemMeta(meta);
            player.sendMessage(plugin.color(plugin.getConfig().getString("messages.pickaxe.silk_touch_on")));
        }
    }
    /**
     * Same toggle for the configured spade. It shares the unluck lock with the pickaxe, so
     * toggling either tool blocks both for 5 ticks.
     */
    @EventHandler
    public void Spadesilk(PlayerInteractEvent e){
        if(e.getAction()!= Action.RIGHT_CLICK_AIR&&e.getAction()!= Action.RIGHT_CLICK_BLOCK)return;
        if(e.getPlayer().getItemInHand().getType()!= Material.DIAMOND_SPADE)return;
        Player player=e.getPlayer();
        ItemStack item=player.getItemInHand();
        ItemMeta meta=item.getItemMeta();
        if(!meta.hasLore())return;
        List<String> lore=plugin.getConfig().getStringList("messages.spade.lore");
        lore=plugin.color(lore);
        if(!meta.getLore().get(0).equals(lore.get(0))){
            return;
        }
        if(player.hasPotionEffect(PotionEffectType.UNLUCK)&&player.getPotionEffect(PotionEffectType.UNLUCK).getAmplifier()==0)return;
        player.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, 5, 0));
        if(meta.hasEnchant(Enchantment.SILK_TOUCH)){
            meta.removeEnchant(Enchantment.SILK_TOUCH);
            item.setItemMeta(meta);
            player.sendMessage(plugin.color(plugin.getConfig().getString("messages.spade.silk_touch_off")));
        }else{
            meta.addEnchant(Enchantment.SILK_TOUCH,1,true);
            item.setItemMeta(meta);
            player.sendMessage(plugin.color(plugin.getConfig().getString("messages.spade.silk_touch_on")));
        }
    }
    /**
     * True when all four armour slots hold the diamond pieces and each piece carries some lore.
     * Unlike the single-piece checks, the lore text itself is not compared. On success it shows
     * flames to the wearer if they have the effect permission. It also adds Resistance for 100000
     * ticks unless some Resistance is already active, so any caller can grant the buff.
     */
    public Boolean Set(Player p){
        int i=plugin.getConfig().getInt("abilities_level.set")-1;
        if(!p.hasPermission("DragoItem.use.Set"))return false;
        // Empty slots are ruled out first, so the getItemMeta calls below always have an item.
        if(p.getInventory().getBoots()==null||p.getInventory().getHelmet()==null||p.getInventory().getLeggings()==null||p.getInventory().getChestplate()==null)return false;
        if(!p.getInventory().getBoots().getItemMeta().hasLore())return false;
        if(!p.getInventory().getHelmet().getItemMeta().hasLore())return false;
        if(!p.getInventory().getChestplate().getItemMeta().hasLore())return false;
        if(!p.getInventory().getLeggings().getItemMeta().hasLore())return false;
        // 313..310: diamond boots, leggings, chestplate, helmet
        if(p.getInventory().getBoots().getTypeId()!=313||p.getInventory().getLeggings().getTypeId()!=312||p.getInventory().getChestplate().getTypeId()!=311||p.getInventory().getHelmet().getTypeId()!=310)return false;
        if(p.hasPermission("DragoItem.use.set.effect"))p.playEffect(p.getLocation(),Effect.MOBSPAWNER_FLAMES,0);
        // An existing Resistance effect from any source is left as it is and not refreshed.
        if(p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE))return true;
        p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100000, i));
        return true;
    }
    /**
     * Melee hits with the configured sword slow the target at the sword ability level: for 100
     * ticks on players and 200 on monsters and animals. Smoke at three heights is shown only to
     * the attacker. Other entity types are not affected. Unlike the other lore checks, this one
     * first requires item meta, so an item without meta returns early.
     */
    @EventHandler
    public  void damageSword(EntityDamageByEntityEvent e){
        int i=plugin.getConfig().getInt("abilities_level.sword")-1;
        if(!(e.getDamager() instanceof Player))return;
        Player p= (Player) e.getDamager();
        if(!p.hasPermission("DragoItem.use.Sword"))return;
        ItemStack item=p.getItemInHand();
        if(!item.hasItemMeta())return;
        if(!item.getItemMeta().hasLore()||item.getType()!=Material.DIAMOND_SWORD)return;
        List<String> lore=plugin.getConfig().getStringList("messages.sword.lore");
        lore=plugin.color(lore);
        if(!item.getItemMeta().getLore().equals(lore)){
            return;
        }
        Location loc;
        if(e.getEntity() instanceof Player) {
            Player player = (Player) e.getEntity();
            loc=player.getLocation();
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY()+1);
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY()+1);
            p.playEffect(loc, Effect.SMOKE, 0);
            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, i));
        }else if(e.getEntity() instanceof Monster){
            Monster mob=(Monster) e.getEntity();
            loc=mob.getLocation();
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY()+1);
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY()+1);
            p.playEffect(loc, Effect.SMOKE, 0);
            mob.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, i));
        }else if(e.getEntity() instanceof Animals){
            Animals mob=(Animals) e.getEntity();
            loc=mob.getLocation();
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY()+1);
            p.playEffect(loc, Effect.SMOKE, 0);
            loc.setY(loc.getY()+1);
            p.playEffect(loc, Effect.SMOKE, 0);
            mob.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, i));
        }
    }
    /**
     * A player wearing the full set has one in ten entity hits cancelled outright (nextInt(10) ==
     * 0). Calling Set here also keeps their Resistance active.
     */
    @EventHandler
    public void damageSet(EntityDamageByEntityEvent e){
        if(!(e.getEntity() instanceof Player))return;
        Player p=(Player)e.getEntity();
        if(!p.hasPermission("DragoItem.use.Set"))return;
        if(!Set(p))return;
        Random r=new Random();
        if(r.nextInt(10)==0)e.setCancelled(true);
    }
    /**
     * Cancels a right-click with a milk bucket and sends the configured message, but only for
     * players lacking DragoItem.use.milk. The player must also have mining fatigue or unluck at
     * amplifier 1. Any unluck at another amplifier lets the click through, even alongside fatigue.
     */
    @EventHandler
    public void Milk(PlayerInteractEvent e){
        if(e.getPlayer().hasPermission("DragoItem.use.milk"))return;
        if(e.getAction()!= Action.RIGHT_CLICK_AIR&&e.getAction()!= Action.RIGHT_CLICK_BLOCK)return;
        // 335: milk bucket
        if(e.getPlayer().getItemInHand().getTypeId()!= 335)return;
        if(!e.getPlayer().hasPotionEffect(PotionEffectType.SLOW_DIGGING)&&!e.getPlayer().hasPotionEffect(PotionEffectType.UNLUCK))return;
        if(e.getPlayer().hasPotionEffect(PotionEffectType.UNLUCK)&&e.getPlayer().getPotionEffect(PotionEffectType.UNLUCK).getAmplifier()!=1)return;
        String str= plugin.getConfig().getString("messages.milk.drink_with_weakness");
        e.setCancelled(true);
        str=plugin.color(str);
        e.getPlayer().sendMessage(str);
    }
    /**
     * When any inventory closes, every armour check is re-run, which re-applies the effect of each
     * matching piece. Where a piece no longer matches, its effect is removed only if its amplifier
     * equals the value tested here: 1 for Speed, Jump and Regeneration, 0 for Water Breathing and
     * 2 for Resistance. Effects at other amplifiers stay.
     */
    @EventHandler
    public void Buff(InventoryCloseEvent e){
        // The closing entity is cast straight to Player before the checks run.
        Player p=(Player)e.getPlayer();
        if(!Boots(p)) if(p.hasPotionEffect(PotionEffectType.SPEED)&&p.getPotionEffect(PotionEffectType.SPEED).getAmplifier()==1)p.removePotionEffect(PotionEffectType.SPEED);
        if(!Leggings(p)) if(p.hasPotionEffect(PotionEffectType.JUMP)&&p.getPotionEffect(PotionEffectType.JUMP).getAmplifier()==1)p.removePotionEffect(PotionEffectType.JUMP);
        if(!Chestplate(p))if(p.hasPotionEffect(PotionEffectType.REGENERATION)&&p.getPotionEffect(PotionEffectType.REGENERATION).getAmplifier()==1)p.removePotionEffect(PotionEffectType.REGENERATION);
        if(!Helmet(p))if(p.hasPotionEffect(PotionEffectType.WATER_BREATHING)&&p.getPotionEffect(PotionEffectType.WATER_BREATHING).getAmplifier()==0)p.removePotionEffect(PotionEffectType.WATER_BREATHING);
        if(!Set(p))if(p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)&&p.getPotionEffect(PotionEffectType.DAMAGE_RESISTANCE).getAmplifier()==2)p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
    }
    /**
     * The same re-check runs on right-click, so armour moved by the lines below, or changed since
     * the last inventory close, updates its effects at once.
     */
    @EventHandler
    public  void Buff(PlayerInteractEvent e){
        if(e.getAction()!= Action.RIGHT_CLICK_AIR&&e.getAction()!= Action.RIGHT_CLICK_BLOCK)return;
        Player p=e.getPlayer();
        PlayerInventory inv=p.getInventory();
        ItemStack item=p.getItemInHand();
        // Right-clicking with a diamond armour piece moves it from the hand into its slot, only if
        // that slot is empty. This happens before the checks below, so the new piece counts at once.
        if(item.getType()==Material.DIAMOND_HELMET&&inv.getHelmet()==null){inv.setHelmet(item);p.setItemInHand(null);}
        if(item.getType()==Material.DIAMOND_CHESTPLATE&&inv.getChestplate()==null){inv.setChestplate(item);p.setItemInHand(null);}
        if(item.getType()==Material.DIAMOND_LEGGINGS&&inv.getLeggings()==null){inv.setLeggings(item);p.setItemInHand(null);}
        if(item.getType()==Material.DIAMOND_BOOTS&&inv.getBoots()==null){inv.setBoots(item);p.setItemInHand(null);}
        // These removals use the same amplifier rules as the inventory-close handler.
        if(!Boots(p)) if(p.hasPotionEffect(PotionEffectType.SPEED)&&p.getPotionEffect(PotionEffectType.SPEED).getAmplifier()==1)p.removePotionEffect(PotionEffectType.SPEED);
        if(!Leggings(p)) if(p.hasPotionEffect(PotionEffectType.JUMP)&&p.getPotionEffect(PotionEffectType.JUMP).getAmplifier()==1)p.removePotionEffect(PotionEffectType.JUMP);
        if(!Chestplate(p))if(p.hasPotionEffect(PotionEffectType.REGENERATION)&&p.getPotionEffect(PotionEffectType.REGENERATION).getAmplifier()==1)p.removePotionEffect(PotionEffectType.REGENERATION);
        if(!Helmet(p))if(p.hasPotionEffect(PotionEffectType.WATER_BREATHING)&&p.getPotionEffect(PotionEffectType.WATER_BREATHING).getAmplifier()==0)p.removePotionEffect(PotionEffectType.WATER_BREATHING);
        if(!Set(p))if(p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)&&p.getPotionEffect(PotionEffectType.DAMAGE_RESISTANCE).getAmplifier()==2)p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
    }
}
