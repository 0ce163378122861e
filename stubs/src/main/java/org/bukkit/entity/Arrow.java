/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
    private final LivingEntity shooter;

    public Arrow(Location location, LivingEntity shooter) { super(EntityType.ARROW, location); this.shooter = shooter; }
    public LivingEntity getShooter() { return shooter; }
}
