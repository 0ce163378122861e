/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.entity;

public enum EntityType { PLAYER, ARROW, ZOMBIE, COW, VILLAGER }
