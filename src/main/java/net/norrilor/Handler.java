/*
 * A Bukkit event listener that applies the plugin's shared switches to players. Building the
 * object registers it with the server, and from then on each @EventHandler method runs on its
 * event. The methods read the static flags Main.build and Main.movement, which Main's commands
 * toggle. Together with the Nimbus.build permission, these flags decide whether block placing,
 * breaking and movement are cancelled, who is welcomed, and who gets occasional food.
 */
package net.norrilor;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInventoryEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class Handler implements Listener{

	public static Main plugin;
	
	//Handles all events the plugin sees fit
	
	public Handler(Main plugin) {
		// Registration happens inside the constructor, so creating the object is all a caller
		// needs to do for the handlers below to start receiving events.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
	}
	
	
	//Handles the movement code
	@EventHandler
	public void PlayerMoveEvent(PlayerMoveEvent e)
	{
		// The cancelled state is set from the flag on every move, which replaces whatever an
		// earlier listener chose; with movement false, every move by every player is cancelled.
		if (Main.movement){
		e.setCancelled(false);
		} else {
			e.setCancelled(true);
	}
		
		if (!e.isCancelled() && !Main.movement) {
			
			for(Player player : Bukkit.getOnlinePlayers()){
				player.sendMessage(ChatColor.BOLD + "Freezing Failed!");
				
			}
			}
		}
	
	
	// Welcomes players that have the build permission
	@EventHandler
	public void PlayerJoinEvent (PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		if (p.hasPermission("Nimbus.build")) {
		p.sendMessage(ChatColor.YELLOW + "Welcome, If You Have Any Problems Type /website For The Link And Make A Post Please!");
		}
	}
	//handles block damage
	@EventHandler
	public void onBlockDamageEvent (final BlockDamageEvent e)
	{
		    Random rand = new Random();
		    Player p = e.getPlayer();
			// This only warns: the damage event is not cancelled, and the refusal itself comes
			// from the place and break handlers below.
			if (!p.hasPermission("Nimbus.build") && Main.build) {
				p.sendMessage(ChatColor.RED + "You Are Not Allowed To Build! - Death");
				        	            
			} else {
		    	rand.nextInt(10);
		    	
		    }
			
		}
		
	
	@EventHandler
	public void PlayerInventoryEvent (PlayerInventoryEvent e) {
		Random rand = new Random();
		Player p = e.getPlayer();
		if (p.hasPermission("Nimbus.build")) {
			// nextInt(20) yields 0 to 19, so each inventory event has a 1 in 20 chance of adding
			// one cooked beef.
			if (rand.nextInt(20)==5) {
			e.getInventory().addItem(new ItemStack(Material.COOKED_BEEF, 1));
			}
			}
		
	}
	
	@EventHandler
	public void onDeathEvent (PlayerDeathEvent e) {
		e.setKeepLevel(true);
		e.setDeathMessage(ChatColor.RED + "Death Has Someone For Unknown Causes!");
		
	}
	@EventHandler
	public void onPlaceEvent(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		
		// Both conditions are needed: with build false, even holders of Nimbus.build are cancelled
		// and see the warning.
		if (p.hasPermission("Nimbus.build") && Main.build) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
			p.sendMessage(ChatColor.RED + "You Are Not Allowed To Build! - Death");
		}
		
	}
	
	@EventHandler
	public void onBreakEvent(BlockBreakEvent e) {
		Player p = e.getPlayer(); 
		
		if (p.hasPermission("Nimbus.build") && Main.build) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
			p.sendMessage(ChatColor.RED + "You Are Not Allowed To Build! - Death");
		}
	}
	

	
}
