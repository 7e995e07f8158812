// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class PlayerInventoryEvent extends Event {

	public PlayerInventoryEvent(Player player) {
		super(player);
	}

	/**
	 * Gives the player's own inventory in this stub; Bukkit returns the inventory passed to its
	 * constructor.
	 */
	public Inventory getInventory() {
		return getPlayer().getInventory();
	}
}
