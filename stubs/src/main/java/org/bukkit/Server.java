// Stand-in for a Bukkit server: loads the plug-ins in ./plugins, then acts out console lines until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInventoryEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's Server interface, this is a class that also acts out console lines as player
 * actions.
 */
public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final World world = new World("world");
	private final PrintStream out;

	public Server(PrintStream out) {
		this.out = out;
		// This replaces the server on every construction, unlike Bukkit.setServer, which refuses a
		// second one, so each new Server becomes the one Bukkit.getOnlinePlayers reads.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void load(ClassLoader loader) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugins.add(plugin);
		for (String command : description.getCommands()) {
			commands.put(command, plugin);
		}
		plugin.onEnable();
	}

	public void run(BufferedReader console) throws Exception {
		for (String line; (line = console.readLine()) != null && !line.equals("stop");) {
			try {
				act(line.trim().split(" +"));
			} catch (Exception e) {
				out.println("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		// Disables plug-ins in load order, whereas Bukkit disables them in reverse.
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	private void act(String[] words) throws Exception {
		boolean command = words[1].startsWith("/");
		Player player = words[0].equals("join") ? new Player(words[1], words.length > 2 && words[2].equals("op"), world, out)
				: players.get(words[command ? 0 : 1]);
		CommandSender sender = words[0].equals("console") ? message -> out.println("Console: " + message) : player;
		if (sender == null) {
			out.println("No such player online");
		} else if (command) {
			String label = words[1].substring(1);
			JavaPlugin plugin = commands.get(label.toLowerCase());
			if (plugin == null) {
				out.println("Unknown command: " + label);
			} else {
				// The returned boolean is ignored, whereas Bukkit sends the command's usage when
				// onCommand returns false.
				plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
			}
		} else {
			switch (words[0]) {
			case "join" -> {
				players.put(words[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}
			case "move" -> {
				Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				if (pluginManager.callEvent(new PlayerMoveEvent(player)).isCancelled()) {
					out.println("The move was cancelled");
				} else {
					player.teleport(to);
					out.println(player.getName() + " stands at " + to);
				}
			}
			case "damage" -> pluginManager.callEvent(new BlockDamageEvent(player));
			case "place" -> out.println(pluginManager.callEvent(new BlockPlaceEvent(player)).isCancelled() ? "Placing was cancelled" : "Block placed");
			case "break" -> out.println(pluginManager.callEvent(new BlockBreakEvent(player)).isCancelled() ? "Breaking was cancelled" : "Block broken");
			case "inventory" -> out.println(player.getName() + " holds " + pluginManager.callEvent(new PlayerInventoryEvent(player)).getInventory());
			case "die" -> {
				PlayerDeathEvent death = pluginManager.callEvent(new PlayerDeathEvent(player, player.getName() + " died"));
				out.println(death.getDeathMessage() + (death.getKeepLevel() ? " (level kept)" : " (level lost)"));
			}
			default -> out.println("Unknown action: " + words[0]);
			}
		}
	}
}
