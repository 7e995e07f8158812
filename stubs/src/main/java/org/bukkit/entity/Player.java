// Stand-in for the Bukkit API: a player, whose messages the stand-in server prints.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final PrintStream out;
	private final Inventory inventory = new Inventory();
	private Location location;

	public Player(String name, boolean op, World world, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
		location = new Location(world, 0, 70, 0);
	}

	public String getName() {
		return name;
	}

	/** An op holds every permission, any other player none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		out.println(name + ": " + message);
	}

	public World getWorld() {
		return location.world();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void updateInventory() {
	}
}
