// Stand-in for the Bukkit API (a plain class here): a world hands out one Chunk object per position.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
	private final String name;
	private final Map<String, Chunk> chunks = new HashMap<String, Chunk>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Chunk getChunkAt(int x, int z) {
		final String key = x + "," + z;
		if (!chunks.containsKey(key)) {
			chunks.put(key, new Chunk(this, x, z));
		}
		return chunks.get(key);
	}
}
