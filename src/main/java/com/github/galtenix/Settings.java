package com.github.galtenix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Non Static Class that stores the selection values from players
 *
 */
public class Settings{
	private Player p;//player
	private ArrayList<Chunk> chunks = new ArrayList<Chunk>();//chunks that player selected
	/**
	 * Keyed by player name, so a selection outlives a particular Player object; this class never
	 * removes entries.
	 */
	private static HashMap <String,Settings> setts = new HashMap<String,Settings>();//settings of all the players, by player name
	public Settings(Player p, ArrayList<Chunk> chunks){
		this.p = p;
		this.chunks = chunks;
	}
	/**
	 * @return the settings class for the given player
	 * @param p the player
	 */
	public static Settings getSett(Player p){
		if(!setts.containsKey(p.getName())){
			final Settings sett = new Settings(p, new ArrayList<Chunk>());
			setts.put(p.getName(), sett);
			return sett;
		} else {
			final Settings sett = setts.get(p.getName());
			// Refreshes the stored player so packets go to the current Player object.
			sett.setPlayer(p);
			return sett;
		}
	}
	/**
	 * @return the player
	 */
	public Player getPlayer(){
		return p;
	}
	/**
	 * Sets the player
	 * @param p the player
	 */
	public void setPlayer(Player p){
		this.p = p;
	}
	/**
	 * Sets the chunk to selected
	 * @param chunk to select
	 * @return if it was able to set
	 */
	public boolean setChunk(Chunk chunk){
		// Duplicates are detected by equals, so a reloaded chunk matches its earlier object.
		for(Chunk t:chunks){
			if(t.equals(chunk)){
				return false;
			}
		}
		chunks.add(chunk);
		Location location = new Location(chunk.getWorld(),chunk.getX(),64,chunk.getZ());
		// Each coordinate is narrowed to one byte, so chunk x or z outside -128..127 wraps: 200
		// becomes -56.
		Properties.getInstance().sendPlayerPacket(p, new byte[]{(byte)location.getBlockX(),(byte)location.getBlockY(),(byte)location.getBlockZ()});

		return true;
	}
	/**
	 * Removes given chunk from the selected
	 * @param click the chunk
	 * @return if it was able to remove it
	 */
	public boolean removeChunk(Chunk click){
		for(Chunk c:chunks){
			if(c.equals(click)){
				// Returning right after remove keeps the for-each from continuing over the changed
				// list.
				chunks.remove(c);
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the amount of chunks
	 */
	public int numChunks(){
		return chunks.size();
	}
	/**
	 * @return the chunk array
	 */
	public ArrayList<Chunk> getChunks(){
		return chunks;
	}
}
