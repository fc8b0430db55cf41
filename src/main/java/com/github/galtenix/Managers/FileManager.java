/*
 * Loads settings and saved properties from YAML files under the plugin data folder into static
 * state. reload runs load, which sets dataFolder, writes a default config.yml when none exists,
 * copies its values into the static int fields, then reads each .yml file in the saves folder into
 * a Prop registered with PropertyManager. loadSaves and loadPeople build their paths from
 * dataFolder, so they rely on load having run first; before that it is empty and paths resolve
 * against the working directory.
 */
package com.github.galtenix.Managers;

import com.github.galtenix.Configuration;
import com.github.galtenix.Prop;
import com.github.galtenix.Properties;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Location;

public class FileManager {
	
	/**
	 * Set by load and reused by checkForConfig.
	 */
	private static File configFile;
	
	/**
	 * Absolute path ending in a slash once load has run, so file and folder names can be appended
	 * directly.
	 */
	public static String dataFolder = "";
	
	//Config
	
	public static int chunkTool;
	public static int checkTool;
	public static int basicCost;
	public static int protCost;
	public static int convertFactor;
	public static int startMoney;
	
	private static void load(){
		dataFolder = Properties.getInstance().getDataFolder().getAbsolutePath() + "/";
		configFile = new File(dataFolder + "config.yml");
		
		// Must precede loadConfig so that a config file exists to be read.
		checkForConfig();
		loadConfig(new Configuration(configFile));
		
		
		loadSaves();
	}
	
	/**
	 * Reloads the config and all saved Properties
	 * */
	public static void reload(){
		load();
	}
	
	/**
	 * Check if the config exists already and create a new one otherwise
	 */
	private static void checkForConfig(){
		if(!configFile.exists()){
			try {
				// mkdir creates only the last folder of the path.
				configFile.getParentFile().mkdir();
				configFile.createNewFile();
				
				Configuration config = new Configuration(configFile);
				// These defaults are written only when the file is first created; an existing
				// config is never changed here.
				config.setProperty("tool.chunk", 290);
				config.setProperty("tool.check", 291);
				config.setProperty("land.basic", 20);
				config.setProperty("land.protected", 50);
				config.setProperty("startAmount", 500);
				config.setProperty("convertfactor", 100);
				
				
				config.save();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Load config into Variables
	 * @param config config to load
	 */
	private static void loadConfig(Configuration config){
			// Each reload overwrites all six static fields from the file.
			config.load();
			
			chunkTool = config.getInt("tool.chunk");
			checkTool = config.getInt("tool.check");
			basicCost = config.getInt("land.basic");
			protCost = config.getInt("land.protected");
			convertFactor =	config.getInt("convertfactor");
			startMoney = config.getInt("startAmount");
	}
	
	/**
	 * Load all Properties from Files
	 */
	public static void loadSaves(){
		int loaded = 0;
		File dir = new File(dataFolder + "saves/");
		if(!dir.exists()) dir.mkdirs();
		for(File file : dir.listFiles()){
			// Non-.yml files are skipped, and loaded counts only properties that load without
			// error.
			if(file.getName().endsWith(".yml"))
				if(loadProp(file)) loaded++;
		}
		
		Properties.getInstance().log.info(loaded + " Properties were loaded");
	}
	
	public static void loadPeople(){
		File dir = new File(dataFolder + "people/");
		if(!dir.exists()) dir.mkdirs();
		for(File file : dir.listFiles()){
			if(file.getName().endsWith(".yml")){
				
			}
		}
	}
	/**
	 * Load a single Property from File
	 * @param file The file to load from
	 * @return true if the Property was loaded
	 */
	private static boolean loadProp(File file){
		try{
			Configuration saveFile = new Configuration(file);
			saveFile.load();
			// The property name is the file name with ".yml" removed, e.g. "home.yml" gives
			// "home"; replace removes every occurrence, not just the suffix.
			Prop prop = new Prop(file.getName().replace(".yml", ""));
			// The save flag stays off while the fields are filled in and is set back to true only
			// after all of them are set.
			prop.setSave(false);
			// A file without a world key uses the world named "world".
			prop.setWorld(Properties.getInstance().getServer().getWorld(saveFile.getString("world", "world")));
			
			// Stored x and z are chunk indices; times 16 gives a block inside that chunk, e.g. 3
			// gives 48 and -2 gives -32. Only the slots the file holds are loaded.
			if(saveFile.getString("Chunk 0.x", null) != null)
			prop.setProperty(0, new Location(prop.getWorld(), saveFile.getInt("Chunk 0.x", 0)*16,
				saveFile.getInt("Height"),
				saveFile.getInt("Chunk 0.z", 0)*16).getChunk());
			
			if(saveFile.getString("Chunk 1.x", null) != null)
			prop.setProperty(1, new Location(prop.getWorld(), saveFile.getInt("Chunk 1.x", 0)*16,
					saveFile.getInt("Height"),
					saveFile.getInt("Chunk 1.z", 0)*16).getChunk());
				
			if(saveFile.getString("Chunk 2.x", null) != null)
			prop.setProperty(2, new Location(prop.getWorld(), saveFile.getInt("Chunk 2.x", 0)*16,
					saveFile.getInt("Height"),
					saveFile.getInt("Chunk 2.z", 0)*16).getChunk());
				
			if(saveFile.getString("Chunk 3.x", null) != null)
			prop.setProperty(3, new Location(prop.getWorld(), saveFile.getInt("Chunk 3.x", 0)*16,
					saveFile.getInt("Height"),
					saveFile.getInt("Chunk 3.z", 0)*16).getChunk());
	
			prop.setY(saveFile.getInt("Height"));
			prop.setOwners((ArrayList<String>) saveFile.getStringList("owners"));
			prop.setProt(saveFile.getBoolean("Protected "));
			prop.setSave(true);
			// The Prop is registered only after every step succeeded; an exception earlier leaves
			// it out.
			PropertyManager.add(prop);
			
			return true;
		}catch(Exception e){
			// The failure is logged and false keeps the file out of loadSaves' count.
			Properties.getInstance().log.warning("Could not load " + file.getName() + ": " + e);
			return false;
		}
	}
}
