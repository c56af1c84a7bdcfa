/*
 * Runs the plug-in end to end. Each test gets a fresh Server over a temporary plug-in folder,
 * feeds it console lines, and checks the printed text or the saved consumables.yml. The server and
 * its player print into one buffer, and run clears that buffer first, so each run call returns
 * only its own output.
 */
package io.github.VELNORA.XPConsumables;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XPConsumablesTest {
	@TempDir
	File folder;
	/**
	 * The buffer outlives start, so a second start in one test writes into the same buffer.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(new PrintStream(out, true));
		// Load enables the plug-in, which creates the consumables file that the tests read.
		server.load(folder);
	}

	/**
	 * A trailing tab asks for completion, "anvil" and "eat" are built into Server, and any other
	 * word goes to the plug-in's commands.
	 */
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString();
	}

	String file() throws Exception {
		return Files.readString(new File(folder, "XPConsumables/consumables.yml").toPath());
	}

	@Test
	void startCreatesTheFileAndReadsItsFoodsBack() throws Exception {
		assertEquals("XPConsumables:\n  Consumables: {}\n", file());
		run("xpcadd APPLE 5");
		// A second server over the same folder must read the apple back from the file.
		start();
		assertTrue(run("anvil APPLE 1 xp").contains("model data 5"));
	}

	@Test
	void infoListsEachFoodWithItsLevels() throws Exception {
		String info = run("xpcadd APPLE 5", "xpcadd BREAD 2", "xpcinfo");
		// Both names are padded to the same width, so the levels line up in one column.
		assertTrue(info.contains("§aAPPLE                   5\n") && info.contains("§aBREAD                   2\n"));
	}

	@Test
	void addStoresAnEdibleMaterialAndKeepsAnExistingOne() throws Exception {
		assertEquals("§aAPPLE can now store 5 levels\n", run("xpcadd APPLE 5"));
		// The second add keeps level 5 rather than 7, as the file check below shows.
		assertEquals("§dAPPLE is already a XP Food!\n", run("xpcadd APPLE 7"));
		assertTrue(file().contains("APPLE:\n      Material: APPLE\n      Lvl: 5\n"));
	}

	@Test
	void addShowsTheUsageForNoFoodNoNumberOrWrongArguments() throws Exception {
		// Each case is refused: STONE is not edible, FOO is no material, x is no number, and one
		// level is missing. Each refusal prints the usage with <command> replaced.
		for (String line : new String[] { "xpcadd STONE 2", "xpcadd FOO 2", "xpcadd APPLE x", "xpcadd APPLE" })
			assertEquals("/xpcadd MATERIAL LEVELS\n", run(line));
	}

	@Test
	void delRemovesTheFood() throws Exception {
		run("xpcadd APPLE 5");
		// The lower-case name still removes APPLE.
		assertEquals("§cAPPLE has been removed from the XP Consumables\n", run("xpcdel apple"));
		assertFalse(run("xpcinfo").contains("APPLE") || file().contains("APPLE"));
	}

	@Test
	void tabOffersSortedEdiblesOrFoodsAndNullForNoMatch() throws Exception {
		// Only edible materials that start with c appear, in order, so COAL is left out as not
		// edible.
		assertEquals("CARROT COOKED_BEEF\n", run("xpcadd c\t"));
		run("xpcadd APPLE 5");
		assertEquals("APPLE\n", run("xpcdel \t"));
		// No stored food starts with B, and the completer's null reaches the server as its note.
		assertEquals("(no completions: the server's default)\n", run("xpcdel B\t"));
	}

	@Test
	void anvilSwapsInTheStoredItemForXpAlone() throws Exception {
		run("xpcadd APPLE 5");
		// "Xp" matches in any case. Three apples storing five levels get the name, the lore and
		// model data 5, at a cost of 15.
		assertEquals("3 APPLE, name §aapple, lore [May have levels inside], model data 5, cost 15\n", run("anvil APPLE 3 Xp"));
		// Any other text, or none, leaves the anvil's own result and its cost of 1.
		assertEquals("1 APPLE, name xpx, lore null, model data null, cost 1\n", run("anvil APPLE 1 xpx"));
		assertEquals("1 APPLE, name null, lore null, model data null, cost 1\n", run("anvil APPLE 1"));
		// BREAD is not stored, so "xp" stays a plain name.
		assertTrue(run("anvil BREAD 1 xp").contains("name xp,"));
		ItemStack apple = new ItemStack(Material.APPLE);
		// With a view titled Chest instead of Repair & Name, the result must stay the very same
		// stack.
		PrepareAnvilEvent event = new PrepareAnvilEvent(new InventoryView("Chest"), new AnvilInventory(apple, "xp", 1), apple);
		server.getPluginManager().callEvent(event);
		assertSame(apple, event.getResult());
	}

	@Test
	void eatingGivesTheStoredLevelsOfCurrentItemsOnly() throws Exception {
		// Eating one of the three stored apples adds five levels.
		assertTrue(run("xpcadd APPLE 5", "anvil APPLE 3 xp", "eat").endsWith("level 5\n"));
		// The cancelled eat goes straight to the plug-in with a new player, who must gain nothing.
		PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(new Player(System.out), server.getHand());
		event.setCancelled(true);
		server.getPluginManager().callEvent(event);
		assertEquals(0, event.getPlayer().getLevel());
		// The player's level carries over, so level 5 means the plain apple added none.
		assertTrue(run("anvil APPLE 1 plain", "eat").endsWith("level 5\n"));
		// An apple made while APPLE stored 5 gives nothing once APPLE is removed and added again
		// with 7.
		assertTrue(run("anvil APPLE 1 xp", "xpcdel APPLE", "xpcadd APPLE 7", "eat").endsWith("level 5\n"));
	}
}
