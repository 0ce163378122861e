/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.event;

/** Base of all events; those the plugin cancels keep their cancelled flag here. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
