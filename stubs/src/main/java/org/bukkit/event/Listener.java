/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.event;

public interface Listener {}
