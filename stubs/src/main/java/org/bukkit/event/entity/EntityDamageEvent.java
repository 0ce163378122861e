/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    /**
     * Only three causes exist here, while Bukkit's DamageCause has many more, such as LAVA.
     */
    public enum DamageCause { ENTITY_ATTACK, PROJECTILE, FALL }

    private final Entity entity;
    private final DamageCause cause;
    private double damage;

    public EntityDamageEvent(Entity entity, DamageCause cause, double damage) { this.entity = entity; this.cause = cause; this.damage = damage; }
    public Entity getEntity() { return entity; }
    public EntityType getEntityType() { return entity.getType(); }
    public DamageCause getCause() { return cause; }
    public double getDamage() { return damage; }
    public void setDamage(double value) { damage = value; }
}
