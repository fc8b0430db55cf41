package com.github.galtenix;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Drives the plug-in as the stand-in server loads it from plugin.yml.
 */
public class PropertiesTest{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private StandInServer server;

	private void start() throws Exception{
		server = new StandInServer(folder.getRoot(), new PrintStream(bytes, true, "UTF-8"));
		server.start();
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
	private String read(String path) throws Exception{
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/Properties/" + path).toPath()), StandardCharsets.UTF_8);
	}
	@Test
	public void addMakesAPropertyOfTheSelectedChunks() throws Exception{
		start();
		final String out = type("op alice", "alice hold 290", "alice left 5 64 5", "alice left 40 64 5", "alice /prop add home 70");
		assertTrue(out, out.contains("[alice] \u00a7bCreated a new zone, home"));
		final String saved = read("saves/home.yml");
		assertTrue(saved, saved.contains("Chunk 0:\n  x: 0\n  z: 0\nChunk 1:\n  x: 2\n  z: 0\nworld: world\nHeight: 70\n"));
		assertTrue(saved, saved.contains("'Protected ': 'false'\nowners:\n- l:alice\n"));
	}
}
