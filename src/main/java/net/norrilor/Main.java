/*
 * The plugin entry point, which holds the switches shared with Handler and answers the Nimbus chat
 * commands. onEnable creates Handler, which registers itself as a listener, then registers
 * permission objects and logs the plugin name. onDisable warns online players and writes a
 * shutdown line to a file. onCommand rejects non-players, then tests the label against each
 * command name in a chain of separate if blocks, each with its own permission rule. It returns
 * true in every case except when rt gets a bad range.
 */
package net.norrilor;

import java.io.PrintWriter;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	// Set up The Main Part Of The Plugin.
	
	public Main plugin;
	PluginDescriptionFile pdffile;
	/**
	 * These objects are only handed to the plugin manager in onEnable; the checks in this class
	 * and in Handler use the permission names as strings.
	 */
	public static Permission playerBuild = new Permission("Nimbus.build");
	public static Permission playerRt = new Permission ("Nimbus.rt");
	public static Permission playerAdmin = new Permission ("Nimbus.admin");
	public static Permission playerOwner = new Permission ("Nimbus.owner");
	public static Permission playerNormal= new Permission ("Nimbus.normal");
	/**
	 * Both start true, so building and movement are allowed until an admin toggles them; Handler
	 * reads them on each event.
	 */
	public static boolean build = true;
	public static boolean movement = true;
	public static boolean chat = true;
	public static boolean use = true;
	public static boolean configloaded = false;
	public static boolean join = true;
	
	
	
	//Enables The Plugin
	
	public void onEnable() {
		
		// Any exception is printed and swallowed, so Bukkit treats the plugin as enabled even if
		// the steps after the failing one never ran.
		try{
			PluginManager pm = getServer().getPluginManager();
			// The Handler constructor registers itself, so the listeners are live from this point.
			new Handler( this);
			pm.addPermission(playerBuild);
			pm.addPermission(playerRt);
			pm.addPermission(playerAdmin);
			pm.addPermission(playerNormal);
			
			
			
			
			
			pdffile = this.getDescription();
			getLogger().info(pdffile.getName() + " By Nimbus");
			
			
			
			
			
		}catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	public void onDisable() {
		
	try{
		
		pdffile = this.getDescription();
		getLogger().info(pdffile.getName() + " By Nimbus");
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.sendMessage(ChatColor.RED + "Nimbus Has Been Disabled! WARNING CAN CAUSE PROBLEMS");
		}
		
		// PrintWriter with a path creates or truncates the file, so it holds only the last
		// shutdown line; if the plugins/Nimbus folder does not exist, the FileNotFoundException is
		// caught and printed below.
		PrintWriter log2 = new PrintWriter ("plugins/Nimbus/log2.txt");
		log2.println("Nimbus Has Been UNLOADED / SHUTDOWN ! ");
		log2.close(); 
		
		
		
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// This Activates The Command
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
		// Checked before the cast below, which would fail for the console or a command block.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only Players Can Use Nimbus Commands!");
			return true;
		}
		Player player = (Player) sender;
		// cmd is the label the sender typed, compared without regard to case; this command runs
		// for any player and only ever sets join to false.
		if (cmd.equalsIgnoreCase("togglejoin")) {
			join = false;
		}
		
		if (cmd.equalsIgnoreCase("ranks") && player.hasPermission("Nimbus.build")) {
			player.sendMessage(ChatColor.AQUA + "Ranks : ");
			player.sendMessage(ChatColor.AQUA + "A");
			player.sendMessage(ChatColor.AQUA + "B");
			player.sendMessage(ChatColor.AQUA + "C");
			player.sendMessage(ChatColor.AQUA + "D");
			player.sendMessage(ChatColor.AQUA + "E");
			player.sendMessage(ChatColor.AQUA + "F");
			player.sendMessage(ChatColor.AQUA + "G");
			player.sendMessage(ChatColor.AQUA + "H");
			player.sendMessage(ChatColor.AQUA + "I");
			player.sendMessage(ChatColor.AQUA + "J");
			player.sendMessage(ChatColor.AQUA + "K");
			player.sendMessage(ChatColor.AQUA + "L");
			player.sendMessage(ChatColor.AQUA + "O");
			player.sendMessage(ChatColor.AQUA + "P");
			player.sendMessage(ChatColor.AQUA + "M");
			player.sendMessage(ChatColor.AQUA + "N");
			player.sendMessage(ChatColor.AQUA + "Q");
			player.sendMessage(ChatColor.AQUA + "R");
			player.sendMessage(ChatColor.AQUA + "S");
			player.sendMessage(ChatColor.AQUA + "T");
			player.sendMessage(ChatColor.AQUA + "U");
			player.sendMessage(ChatColor.AQUA + "V");
			player.sendMessage(ChatColor.AQUA + "W");
			player.sendMessage(ChatColor.AQUA + "X");
			player.sendMessage(ChatColor.AQUA + "Y");
			player.sendMessage(ChatColor.AQUA + "Z");
			player.sendMessage(ChatColor.AQUA + "Free");
			player.sendMessage(ChatColor.RED + "Prestige");
			
		}
		
		if ( cmd.equalsIgnoreCase("website") ) {
			if (player.hasPermission("Nimbus.build")) {
				player.sendMessage(ChatColor.AQUA + "Website Is : http://mc-site.example/");
			} else {
				player.sendMessage(ChatColor.RED + "You Are Not Allowed To Use That Command!");
			
				}
		} 
		if ( cmd.equalsIgnoreCase("rt"))  {
			if (player.hasPermission("Nimbus.admin")) {
		
				Random rand = new Random();
				 // The pattern allows leading zeros and at most nine significant digits, so the
				 // value fits in an int and is at least 1: 500 and 0500 pass, while 0, -5 and
				 // 1000000000 are rejected.
				 if (args.length == 0 || !args[0].matches("0*[1-9][0-9]{0,8}")) 
				    { //check if user specified a positive block range
				      player.sendMessage(ChatColor.RED + "Please Supply A Block Range!");
				      // Stops here so no teleport is attempted without a positive range.
				      return false;
				    }
				            // For example, 500 gives X and Z each in 0 to 499 at a fixed Y of 70.
				            int arg = Integer.parseInt(args[0]);
				            // nextInt requires a positive bound, which the check above guarantees;
				            // the result runs from 0 up to arg minus 1, so players land only at
				            // non-negative X and Z.
				            int randx = rand.nextInt(arg);
				            int randy = 70;
				            int randz = rand.nextInt(arg);
				            Location teleportLocation = new Location(player.getWorld(), 
				                    randx,
				                    randy,
				                    randz);
				            player.teleport(teleportLocation);
				            player.sendMessage(ChatColor.AQUA + "You Have Been Teleported To : " + "X " + randx + " Y " + randy + " Z " + randz);
			}
		}
		
				if ( cmd.equalsIgnoreCase("buildstatus") ) {
					if (player.hasPermission("Nimbus.admin")) {
					player.sendMessage(ChatColor.AQUA + "Can Players Build " + build);
					}
				}
				
				if ( cmd.equalsIgnoreCase("clearchat") ) {
					if (player.hasPermission("Nimbus.owner")) {
						for (Player p1 : Bukkit.getOnlinePlayers()) {
							// i runs from 0 to 1000 inclusive, sending 1001 empty lines to each
							// player before the notice.
							for (int i = 0; i<=1000; i++) {
						p1.sendMessage("");
							}
						p1.sendMessage(ChatColor.YELLOW + "Chat Cleared");
						}
					}
					
				}
				// Runs for any player and only ever sets use to false.
				if ( cmd.equalsIgnoreCase("toggleuse")){
					use = false;
					
					
				}
				
				if (cmd.equalsIgnoreCase("getfood") && player.hasPermission("Nimbus.build")){
					// One stack of 64 golden apples is added; updateInventory then resends the
					// inventory to the client so it shows at once.
					player.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 64));
					player.updateInventory();
					player.sendMessage(ChatColor.YELLOW + "You Now Haz Food");
				}
				
				
		
		if ( cmd.equalsIgnoreCase("movestatus") ) {
			if (player.hasPermission("Nimbus.admin")) {
			player.sendMessage(ChatColor.AQUA + "Players Can Move Status : " + movement);
			}
		}
		
		if ( cmd.equalsIgnoreCase("movetoggle")) {
			if (player.hasPermission("Nimbus.admin")) {
				// Each call flips the flag, so two calls in a row restore the earlier state.
				movement = !movement;
				player.sendMessage(ChatColor.AQUA + "Players Can Move Has Been Toggled To : " + movement);
			}
		}
		if ( cmd.equalsIgnoreCase("buildtoggle") ) {
			if (player.hasPermission("Nimbus.admin")) {
				build = !build;
				player.sendMessage(ChatColor.AQUA + "Building Is Now Set To " +  build);
				
			} else {
				
				// buildtoggle is the only admin command here that answers a denied player; the
				// others stay silent.
				player.sendMessage(ChatColor.AQUA + "You Are Not Allowed That Command! - Nimbus");
			}
			
		}
		
		// Handled, so Bukkit shows no usage text.
		return true;
				
	}
	
	
	
	
	
	
}
