package Drago.main;

import org.bukkit.event.Listener;

/**
 * Listener for the dragon egg. onEnable registers it with the plugin; it handles no event yet.
 */
public class DragoEgg implements Listener {
	private DragoItem plugin;

	public DragoEgg(DragoItem plugin) {
		this.plugin = plugin;
	}

}
