/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit;

public enum Sound { ENTITY_ENDERDRAGON_GROWL }
