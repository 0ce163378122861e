/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit;

public enum Effect { ENDER_SIGNAL, MOBSPAWNER_FLAMES, SMOKE }
