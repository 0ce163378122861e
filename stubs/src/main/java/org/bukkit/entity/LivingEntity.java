/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Keeps potion effects by type. Time does not pass here: an effect stays until it is removed. */
public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private int noDamageTicks;

    public LivingEntity(EntityType type, Location location) { super(type, location); }

    /** An active effect of the same type stays in place, and false is returned. */
    public boolean addPotionEffect(PotionEffect effect) { return effects.putIfAbsent(effect.getType(), effect) == null; }
    public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public int getNoDamageTicks() { return noDamageTicks; }
    public void setNoDamageTicks(int ticks) { noDamageTicks = ticks; }
}
