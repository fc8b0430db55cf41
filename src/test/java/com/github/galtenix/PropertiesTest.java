/*
 * Tests the Properties plug-in end to end: each test starts a StandInServer in a fresh temporary
 * folder, types lines as players or the console, and compares what was printed with the expected
 * text. That text includes player messages, log lines, and "(cancelled)" or "(not cancelled)"
 * after each click. Saved data is checked by reading files under plugins/Properties in that
 * folder. Some tests write YAML there before start to set up the config or properties. A test that
 * starts twice calls stop, which runs onDisable, before the second start.
 */
package com.github.galtenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Drives the plug-in as the stand-in server loads it from plugin.yml.
 */
public class PropertiesTest{
	/**
	 * Each test gets a new empty folder, which serves as the server's working folder, so no saves
	 * or config carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * All server output lands here, and start and type reset it first, so each call returns only
	 * its own output.
	 */
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	/**
	 * Set by start; type and the data checks on the server need start to have run first.
	 */
	private StandInServer server;

	/**
	 * @return what enabling the plug-in printed
	 */
	private String start() throws Exception{
		bytes.reset();
		// Autoflush and UTF-8 on both sides keep the section sign of colour codes intact when the
		// bytes are read back.
		server = new StandInServer(folder.getRoot(), new PrintStream(bytes, true, "UTF-8"));
		server.start();
		return bytes.toString("UTF-8");
	}
	/**
	 * @return what the lines printed
	 */
	private String type(String... lines) throws Exception{
		bytes.reset();
		for(String line:lines){
			server.type(line);
		}
		return bytes.toString("UTF-8");
	}
	/**
	 * StandInServer gives the plug-in plugins/ plus its plugin.yml name as data folder, which here
	 * is Properties.
	 */
	private File data(String path){
		return new File(folder.getRoot(), "plugins/Properties/" + path);
	}
	private String read(String path) throws Exception{
		return new String(Files.readAllBytes(data(path).toPath()), StandardCharsets.UTF_8);
	}
	private void write(String path, String text) throws Exception{
		// Creates missing folders such as saves/, so files can be written before the plug-in has
		// ever run.
		data(path).getParentFile().mkdirs();
		Files.write(data(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	@Test
	public void enableWritesTheDefaultsOrReadsTheConfigAsItStands() throws Exception{
		start();
		// The exact default text, including key order, so a change to the defaults or their layout
		// fails here.
		assertEquals("tool:\n  chunk: 290\n  check: 291\nland:\n  basic: 20\n  protected: 50\nstartAmount: 500\nconvertfactor: 100\n",
			read("config.yml"));
		server.stop();
		// Only tool.chunk is set, to 100, so after restart item 290 selects nothing (not
		// cancelled, no message) while item 100 selects chunk (0,0).
		write("config.yml", "tool:\n  chunk: 100\n");
		start();
		final String out = type("op alice", "alice hold 290", "alice left 5 64 5", "alice hold 100", "alice left 5 64 5");
		assertTrue(out, out.startsWith("(not cancelled)\n[alice] Properties: 0 64 0\n[alice] \u00a71Chunk number 1 set(X: 0,Z: 0)\n"));
	}
	@Test
	public void chunkToolSelectsUpToFourChunksAndDeselects() throws Exception{
		start();
		// Block x maps to chunk x by floor then shift by 4: 5 gives 0, 20 gives 1, 40 gives 2, -5
		// gives -1, 80 gives 5. A repeat click is refused, the fifth chunk exceeds the limit of
		// four, and bob, who is not op, gets no output and no cancel.
		final String out = type("op alice", "alice hold 290", "alice left 5 64 5", "alice left 5 64 5", "alice left 20 64 5",
			"alice left 40 64 5", "alice left -5 64 5", "alice left 80 64 5", "alice right 80 64 5", "alice right 20 64 5",
			"bob hold 290", "bob left 5 64 5");
		assertEquals("[alice] Properties: 0 64 0\n[alice] \u00a71Chunk number 1 set(X: 0,Z: 0)\n(cancelled)\n"
			+ "[alice] \u00a7cChunk Already Selected\n(cancelled)\n"
			+ "[alice] Properties: 1 64 0\n[alice] \u00a71Chunk number 2 set(X: 1,Z: 0)\n(cancelled)\n"
			+ "[alice] Properties: 2 64 0\n[alice] \u00a71Chunk number 3 set(X: 2,Z: 0)\n(cancelled)\n"
			+ "[alice] Properties: -1 64 0\n[alice] \u00a71Chunk number 4 set(X: -1,Z: 0)\n(cancelled)\n"
			+ "[alice] \u00a7cTo many chunks!\n(cancelled)\n"
			+ "[alice] \u00a7cChunk: X: 5, Z: 0 not selected\n(cancelled)\n"
			+ "[alice] \u00a7bChunk: X:1, Z: 0 removed\n(cancelled)\n"
			+ "(not cancelled)\n", out);
	}
	@Test
	public void propAloneListsTheSubcommandsThePlayerMayUse() throws Exception{
		start();
		// Bob is not op, so he sees only the heading.
		final String out = type("op alice", "alice /prop", "bob /prop");
		assertEquals("[alice] ----Properties----\n"
			+ "[alice] \u00a7b/prop add <PropertyName> <y value> - Create a new Property\n"
			+ "[alice] \u00a7b/prop remove <PropertyName> - Remove a new Property\n"
			+ "[alice] \u00a7b/prop buy <PropertyName> <isProtected> - Buy a Property\n"
			+ "[alice] \u00a7b/prop sell <PropertyName> - Sell a Property\n"
			+ "[alice] \u00a7b/prop rent <PropertyName> - Rent a Property\n"
			+ "[bob] ----Properties----\n", out);
	}
	@Test
	public void addMakesAPropertyOfTheSelectedChunks() throws Exception{
		start();
		// The first add comes before any selection. HOME clashes with home despite the case, a
		// missing height gives the usage line, and a non-numeric one gives the error.
		final String out = type("op alice", "alice /prop add home 70", "alice hold 290", "alice left 5 64 5", "alice left 40 64 5",
			"alice /prop add home 70", "alice /prop add HOME 70", "alice /prop add yard", "alice /prop add yard high");
		assertTrue(out, out.startsWith("[alice] \u00a7cYou must define the chunk or chunks first\n"));
		assertTrue(out, out.endsWith("[alice] \u00a7bCreated a new zone, home\n[alice] \u00a7cThat zone already exists\n"
			+ "[alice] Usage: /prop add <PropertyName> <y value>\n[alice] \u00a7cError trying to execute the command.\n"));
		final String saved = read("saves/home.yml");
		// Chunks are numbered from 0 in the order they were selected: (0,0) and then (2,0).
		assertTrue(saved, saved.contains("Chunk 0:\n  x: 0\n  z: 0\nChunk 1:\n  x: 2\n  z: 0\nworld: world\nHeight: 70\n"));
		// The key carries a trailing space and the value is the text false, not a YAML boolean.
		assertTrue(saved, saved.contains("'Protected ': 'false'\nowners:\n- l:alice\n"));
		assertFalse(data("saves/yard.yml").exists());
	}
	@Test
	public void onlyTheOwnerRemovesAProperty() throws Exception{
		start();
		// Bob is op, but being op is not enough to remove a zone he does not own.
		final String out = type("op alice", "op bob", "alice hold 290", "alice left 5 64 5", "alice /prop add home 70",
			"bob /prop remove home");
		assertTrue(out, out.endsWith("[bob] \u00a7cYou are not the owner of this zone\n"));
		assertTrue(data("saves/home.yml").exists());
		// Once removed, the name can be used again at once.
		assertEquals("[alice] \u00a79You removed Property home\n[alice] \u00a7bCreated a new zone, home\n",
			type("alice /prop remove home", "alice /prop add home 70"));
	}
	@Test
	public void checkToolFindsANewPropertyRightAway() throws Exception{
		start();
		// Deselecting after the add must leave the property its chunk.
		final String out = type("op alice", "alice hold 290", "alice left 5 64 5", "alice /prop add home 70", "alice right 5 64 5",
			"alice hold 291", "alice right 5 64 5", "alice right 40 64 5", "bob hold 291", "bob right 5 64 5");
		assertTrue(out, out.contains("[alice] \u00a79Property: home Found!\n(not cancelled)\n[alice] \u00a79No Property Found!\n"));
		assertFalse(out, out.contains("[bob]"));
	}
	@Test
	public void propertiesComeBackAfterARestart() throws Exception{
		start();
		// Only x=40, which is chunk (2,0), is selected and saved.
		type("op alice", "alice hold 290", "alice left 40 64 5", "alice /prop add home 70");
		// An unparsable save must not stop the rest loading: the log still reports one property.
		write("saves/broken.yml", "a: [");
		server.stop();
		final String log = start();
		assertTrue(log, log.contains("[Properties] 1 Properties were loaded"));
		// Only chunk (2,0) was saved, so chunk (0,0) holds no property.
		final String out = type("op alice", "alice hold 291", "alice right 40 64 5", "alice right 5 64 5", "alice /prop remove home");
		assertTrue(out, out.contains("Property: home Found!\n(not cancelled)\n[alice] \u00a79No Property Found!\n"));
		assertTrue(out, out.contains("You removed Property home"));
		assertFalse(data("saves/home.yml").exists());
	}
	@Test
	public void sendInfoTellsTheZoneAtALocation() throws Exception{
		start();
		type("op alice", "alice hold 290", "alice left 5 64 5", "alice /prop add home 70");
		// Called by reflection, because the plug-in class comes from the server's own class loader
		// and cannot be cast to the test's copy of it.
		final Method sendInfo = server.getPlugin().getClass().getMethod("sendInfo", Player.class, Location.class);
		final World world = server.getWorld("world");
		bytes.reset();
		// x=5 lies in chunk 0, which is home; x=40 lies in chunk 2, which holds no zone.
		sendInfo.invoke(server.getPlugin(), server.getPlayer("alice"), new Location(world, 5, 64, 5));
		sendInfo.invoke(server.getPlugin(), server.getPlayer("alice"), new Location(world, 40, 64, 5));
		assertEquals("[alice] \u00a7b===>\u00a7f Zone found \u00a7b<===\n[alice] \u00a7bName: \u00a7fhome\n[alice] \u00a7bFlags: \u00a7f\n"
			+ "[alice] \u00a7bAllowed: \u00a7f\n[alice] \u00a7bNo zone found\n", bytes.toString("UTF-8"));
	}
	@Test
	public void aProtectedPropertyBlocksClicksOnItsBlocks() throws Exception{
		// Saves are written before start with no owners: home covers chunk (0,0) and is protected,
		// yard covers chunk (2,0) and is not.
		write("saves/home.yml", "world: world\nChunk 0:\n  x: 0\n  z: 0\n'Protected ': 'true'\n");
		write("saves/yard.yml", "world: world\nChunk 0:\n  x: 2\n  z: 0\n'Protected ': 'false'\n");
		start();
		// Bob clicks chunk 0 (protected, so he gets a message and a cancel), chunk 2 (unprotected)
		// and chunk 6 (no property).
		assertEquals("[bob] This is already owned\n(cancelled)\n(not cancelled)\n(not cancelled)\n",
			type("bob left 5 64 5", "bob left 40 64 5", "bob left 100 64 5"));
	}
	@Test
	public void theConsoleCannotUseProp() throws Exception{
		start();
		// A line starting with / is typed by the console.
		assertEquals("[console] You can only access this from in-game\n", type("/prop"));
	}
	@Test
	public void theSmallestOfOverlappingPropertiesAnswers() throws Exception{
		start();
		// big holds chunks 0 and 1. Deselecting chunk 1 leaves only chunk 0 selected for small, so
		// both cover x=5, and the one with fewer chunks is reported.
		final String out = type("op alice", "alice hold 290", "alice left 5 64 5", "alice left 20 64 5", "alice /prop add big 70",
			"alice right 20 64 5", "alice /prop add small 70", "alice hold 291", "alice right 5 64 5");
		assertTrue(out, out.endsWith("[alice] \u00a79Property: small Found!\n(not cancelled)\n"));
	}
}
