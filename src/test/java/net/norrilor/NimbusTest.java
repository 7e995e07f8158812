/*
 * Runs the plug-in end to end: each test feeds console lines to a fresh Server, which joins an op
 * and then a guest, acts out the lines, and disables the plug-in when input runs out. Assertions
 * read the printed text, the PluginManager's records, Main's static flags or the log file. Those
 * flags outlive a server, so reset restores them before every test.
 */
package net.norrilor;

import static org.bukkit.ChatColor.AQUA;
import static org.bukkit.ChatColor.RED;
import static org.bukkit.ChatColor.YELLOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/** Drives the plug-in through the stand-in server, with an op and a guest online. */
public class NimbusTest {

	private static final String REFUSED = "Guest: " + RED + "You Are Not Allowed To Build! - Death\n";
	private static final String WARNING = RED + "Nimbus Has Been Disabled! WARNING CAN CAUSE PROBLEMS\n";
	/**
	 * The disable step prints this last of all, op before guest, because players are kept in join
	 * order.
	 */
	private static final String END = "Op: " + WARNING + "Guest: " + WARNING;
	private Server server;

	@Before
	public void reset() {
		// The folder must exist for the plug-in's disable step to write log2.txt into it.
		new File("plugins/Nimbus").mkdirs();
		Main.build = Main.movement = Main.join = Main.use = true;
	}

	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		server = new Server(new PrintStream(out, true));
		server.load(getClass().getClassLoader());
		// Input has no "stop" line, so the loop ends at end of input and onDisable still runs.
		server.run(new BufferedReader(new StringReader("join Op op\njoin Guest\n" + String.join("\n", lines))));
		return out.toString();
	}

	@Test
	public void enableRegistersHandlerAndPermissions() throws Exception {
		run();
		// Seven public @EventHandler methods, the only kind registerEvents collects.
		assertEquals(7, server.getPluginManager().handlers.size());
		// List equality also checks the order in which the plug-in adds them.
		assertEquals(List.of(Main.playerBuild, Main.playerRt, Main.playerAdmin, Main.playerNormal), server.getPluginManager().permissions);
	}

	@Test
	public void disableWarnsPlayersAndWritesLog() throws Exception {
		Path log = Path.of("plugins/Nimbus/log2.txt");
		// Deleted first so that a file from an earlier run cannot pass the check.
		Files.deleteIfExists(log);
		assertTrue(run().endsWith(END));
		assertEquals("Nimbus Has Been UNLOADED / SHUTDOWN ! \n", Files.readString(log));
	}

	@Test
	public void toggleJoinAndUseClearTheirFlags() throws Exception {
		run("Guest /togglejoin", "Guest /toggleuse");
		// The guest sends both commands, so these two toggles need no permission.
		assertFalse(Main.join || Main.use);
	}

	@Test
	public void informationCommandsAnswerOps() throws Exception {
		assertTrue(run("Op /ranks", "Op /website", "Op /buildstatus", "Op /movestatus").contains("Op: " + RED + "Prestige\nOp: " + AQUA
				+ "Website Is : http://mc-site.example/\nOp: " + AQUA + "Can Players Build true\nOp: " + AQUA + "Players Can Move Status : true"));
	}

	@Test
	public void commandsRefusePlayersWithoutPermission() throws Exception {
		String out = run("Guest /ranks", "Guest /website", "Guest /rt 5", "Guest /buildstatus", "Guest /clearchat",
				"Guest /getfood", "Guest /movestatus", "Guest /movetoggle", "Guest /buildtoggle", "inventory Guest", "console /buildtoggle");
		assertTrue(out.contains("Console: " + RED + "Only Players Can Use Nimbus Commands!\n"));
		// The last guest command, /buildtoggle, gives both lines, and the guest's inventory then
		// prints empty.
		assertTrue(out.contains("Guest: " + RED + "You Are Not Allowed To Use That Command!\nGuest: " + AQUA
				+ "You Are Not Allowed That Command! - Nimbus\nGuest holds []\n"));
		// Four pieces means three "Guest: " lines: the two above and the shutdown warning. The
		// other eight guest commands print nothing to the guest.
		assertEquals(4, out.split("Guest: ").length);
		assertTrue(Main.build && Main.movement);
	}

	@Test
	public void rtNeedsRangeAndTeleportsWithinItAtY70() throws Exception {
		String out = run("move Op 5 5 5\nOp /rt\n" + "Op /rt 2\n".repeat(40));
		assertTrue(out.contains("x=5.0, y=5.0, z=5.0]\nOp: " + RED + "Please Supply A Block Range!\nOp: " + AQUA + "You Have"));
		// [01] is a regex class, so 41 pieces means all 40 teleports landed with X and Z each 0 or
		// 1, though the op stood at 5, 5, 5.
		assertEquals(41, out.split("Teleported To : X [01] Y 70 Z [01]\n").length);
		// The first online player is the op, since players are kept in join order.
		Location op = Bukkit.getOnlinePlayers().iterator().next().getLocation();
		assertTrue(out.endsWith("X " + (int) op.x() + " Y 70 Z " + (int) op.z() + "\n" + END));
	}

	@Test
	public void clearChatSendsEveryoneEmptyLines() throws Exception {
		String out = run("Op /clearchat");
		// 2003 pieces means 2002 empty messages across the two players.
		assertEquals(2003, out.split(": \n").length);
		assertTrue(out.contains("Guest: \nGuest: " + YELLOW + "Chat Cleared"));
	}

	@Test
	public void getFoodFillsInventory() throws Exception {
		assertTrue(run("Op /getfood", "inventory Op").contains("Food\nOp holds [ItemStack[type=GOLDEN_APPLE, amount=64]"));
	}

	@Test
	public void moveToggleFreezesPlayers() throws Exception {
		assertTrue(run("move Op 1 2 3", "Op /movetoggle", "move Op 4 5 6").contains("x=1.0, y=2.0, z=3.0]\nOp: " + AQUA
				+ "Players Can Move Has Been Toggled To : false\nThe move was cancelled"));
	}

	@Test
	public void joinWelcomesOnlyBuilders() throws Exception {
		String out = run();
		assertTrue(out.startsWith("Op: " + YELLOW + "Welcome"));
		assertFalse(out.contains("Guest: " + YELLOW));
	}

	@Test
	public void blockDamageWarnsGuestsWhileBuildingIsOn() throws Exception {
		// Only the shutdown warnings follow the toggle message, so the guest's last damage draws
		// no refusal once building is off.
		assertTrue(run("damage Op", "damage Guest", "Op /buildtoggle", "damage Guest")
				.endsWith("Post Please!\n" + REFUSED + "Op: " + AQUA + "Building Is Now Set To false\n" + END));
	}

	@Test
	public void placeAndBreakNeedBuildPermissionAndBuildingOn() throws Exception {
		String refused = REFUSED.replace("Guest", "Op");
		// With building off, even the op, who holds every permission, is refused.
		assertTrue(run("place Op", "break Op", "place Guest", "break Guest", "Op /buildtoggle", "place Op", "break Op").contains(
				"Block placed\nBlock broken\n" + REFUSED + "Placing was cancelled\n" + REFUSED + "Breaking was cancelled\nOp: " + AQUA
				+ "Building Is Now Set To false\n" + refused + "Placing was cancelled\n" + refused + "Breaking was cancelled\n"));
	}

	@Test
	public void inventoryAddsBeefNowAndThenForBuildersOnly() throws Exception {
		// 300 rounds give the op's occasional beef room to appear, while the guest's inventory
		// stays empty to the end.
		String out = run("inventory Op\ninventory Guest\n".repeat(300));
		assertTrue(out.contains("ItemStack[type=COOKED_BEEF, amount=1]"));
		assertTrue(out.endsWith("Guest holds []\n" + END));
	}

	@Test
	public void deathKeepsLevelAndReplacesMessage() throws Exception {
		// The handler replaces the death message and sets keepLevel, which prints as "(level
		// kept)".
		assertTrue(run("die Guest").contains(RED + "Death Has Someone For Unknown Causes! (level kept)"));
	}
}
