package com.github.galtenix.Managers;

import com.github.galtenix.Prop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class PropertyManager {
	
	
	/**
	 * Shared by all callers; holds every property currently loaded or created.
	 */
	private static ArrayList<Prop> property = new ArrayList<Prop>();
	
	
	/**
	 * Adds a new Properties to the world.
	 * 
	 * @param name
	 * @param chunk
	 * @param y
	 * @param protect
	 * @return the Prop
	 */
	public static Prop add(String name, ArrayList<Chunk> chunk, int y, boolean protect){
		Prop prop;
		
			prop = new Prop(name);
			prop.setSave(true);
			
			prop.setProperty(chunk);
			
			prop.setY(y);
			prop.setCreationDate(System.currentTimeMillis());
			prop.setProt(protect);
			
			property.add(prop);
			return prop;
		
	}
	
	/**
	 * @param prop Property to add
	 */
	public static void add(Prop prop){
		property.add(prop);
	}
	
	/**
	 * Delete a Property from the World
	 */
	public static void delete(Prop prop){
		property.remove(prop);
	}
	
	/**
	 * Get Property by name
	 * @param name the name of the Property
	 * @return The Property or null if not found
	 */
	public static Prop getProp(String name){
		for(Prop prop:property){
			// Returns the first match ignoring case.
			if(prop.getName().equalsIgnoreCase(name)) return prop;
		}
		return null;
	}
	
	/**
	 * Delete Property
	 * @param name Property to delete
	 * @return true on success
	 */
	public static boolean removeProp(String name){
		for(Prop prop:property){
			if(prop.getName().equalsIgnoreCase(name)){
				// Returns right after removing, so the loop never continues over the changed list.
				property.remove(prop);
				
				File file = prop.getSaveFile();
				file.delete();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Get Property by Location
	 * @param loc The Property location
	 * @return The Property at the location or null if not found
	 */
	public static Prop getProp(Location loc){
		ArrayList<Prop> tmp = new ArrayList<Prop>();
		
		for(Prop prop:property){
			// Worlds are compared by reference, not by name.
			if(prop.getWorld() != loc.getWorld()) continue;
			
			// A property appears once for every one of its chunks equal to the location's chunk.
			for(Chunk chunk:prop.getChunks())
				if(chunk.equals(loc.getChunk())) tmp.add(prop);
		}
		// When several properties cover the chunk, they are sorted by PropCompare and the first is
		// returned.
		Prop[] includes = null;
		if(!tmp.isEmpty()) includes = tmp.toArray(new Prop[0]);
		if(includes != null){
			sortBySize(includes);
			if(includes.length > 0) return includes[0];
		}
		return null;
	}

	/**
	 * Sort the array
	 * @param includes array to sort
	 */
	private static void sortBySize(Prop[] includes) {
		Arrays.sort(includes, new PropCompare());
	}
	
	/**
	 * Get Property by Location
	 * @param world world
	 * @param x coordinate
	 * @param y coordinate
	 * @param z coordinate
	 * @return the Properti at the given location or null if not found
	 */
	public static Prop getProp(World world, int x, int y, int z){
		return getProp(new Location(world, x, y, z));
	}
	
	public static boolean checkPermission(Prop prop, Player play){
		return checkGeneral(prop,play);
	}
	
	/**
	 * Unprotected properties allow any player; protected ones deny everyone here, whoever the
	 * player is.
	 */
	private static boolean checkGeneral(Prop prop, Player play){
		if(prop.isProt()) return false;
		return true;
	}
	public static String canBuildZone(Player play, Location[] loc){
		return "";
	}
	
}
