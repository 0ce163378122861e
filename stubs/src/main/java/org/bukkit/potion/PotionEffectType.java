/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, JUMP, REGENERATION, DAMAGE_RESISTANCE, WATER_BREATHING,
    INVISIBILITY, BLINDNESS, NIGHT_VISION, ABSORPTION, GLOWING, UNLUCK
}
