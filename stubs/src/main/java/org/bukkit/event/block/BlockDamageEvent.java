/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockDamageEvent extends Event {
    private final Player player;

    public BlockDamageEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
