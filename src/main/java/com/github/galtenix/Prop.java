package com.github.galtenix;

import com.github.galtenix.Managers.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One named property backed by saves/<name>.yml under the data folder. Every setter writes through
 * to that file unless setSave(false) was called; the fields in memory are updated either way.
 */
public class Prop{
	private String name = "";//name of the property
	private ArrayList<Chunk> chunks = new ArrayList<Chunk>();//chunks this property uses
	private World world;//the world that Property is in
	private boolean isProt;//is the Zone protected
	private int y;//height of Property
	private long creationDate= 0;//when Property was created
	private boolean cansave = true;//are we supposed to be saving this property
	private ArrayList<String> owners = new ArrayList<String>();//list of owners + users
	private YamlConfiguration saveFile;//a configfile to save zone to
	/**
	 * Create a new Property with a given name
	 * @param name
	 */
	public Prop(String name){
		this.name = name;//sets the zones name
		// getSaveFile creates the file if it is absent, and throws for names that would place it
		// outside the saves folder.
		saveFile = YamlConfiguration.loadConfiguration(getSaveFile());
	}
	/**
	 * Get the file this Property is save to
	 * @return the save-file
	 */
	public File getSaveFile(){
		final File file = new File(FileManager.dataFolder + "saves/" + name + ".yml");//set the dir and filename
		if(!isInSaveFolder(file)){//the file must stay inside the saves folder
			throw new IllegalArgumentException("Invalid property name: " + name);
		}
		if(!file.exists()){//if the file doesnt exist
			try{
				file.createNewFile();//try to create the file
			} catch(Exception e){//if something went wrong
				e.printStackTrace();
			}
		}
		return file;//return
	}
	/**
	 * Checks that a file lies inside the saves folder
	 * @param file the file
	 * @return is inside the saves folder
	 */
	private static boolean isInSaveFolder(File file){
		try{
			// Canonical paths resolve ".." segments, so a name like "../x" resolves outside the
			// base and is rejected. The trailing separator keeps a sibling folder such as "saves2"
			// from matching the prefix.
			final String base = new File(FileManager.dataFolder + "saves/").getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch(IOException e){
			return false;
		}
	}
	/**
	 * Set if we're supposed to be loading/saving this zone
	 * @param save are we saving this
	 */
	public void setSave(boolean save){
		cansave = save;
	}
	/**
	 * Get the Property's name
	 * @return name
	 */
	public String getName(){
		return name;
	}
	/**
	 * Checks to see if the Property is protected
	 * @return is protected
	 */
	public boolean isProt(){
		return isProt;
	}
	/**
	 * Sets the world this property is in
	 * @param w the bukkit World
	 */
	public void setWorld(World w){
		world = w;
		setValue("world", w.getName());
	}
	/**
	 * Sets a value in a zones config
	 * @param key the string location
	 * @param value the value
	 */
	private void setValue(String key, Object value){
		if(canSave()){
			try{
				// Reloads from disk before each set so earlier writes are kept; every call
				// rewrites the whole file.
				saveFile.load(getSaveFile());
				saveFile.set(key, value);
				saveFile.save(getSaveFile());
			} catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * If we're allowed to save
	 * @return yes or no
	 */
	public boolean canSave(){
		return cansave;
	}
	/**
	 * Gets the world of the Property
	 * @return the World
	 */
	public World getWorld(){
		return world;
	}
	/**
	 * Saves the positions of the given chunks
	 * @param chunkList the chunks
	 */
	public void setProperty(ArrayList<Chunk> chunkList){
		// Keeps copies of the references, so later changes to the given list don't change this
		// property, and writes keys "Chunk 0.x", "Chunk 0.z" and so on. An empty list throws at get(0).
		chunks = new ArrayList<Chunk>(chunkList);
		for(int i=0;i<chunkList.size();i++){
			setValue("Chunk " + i + ".x", chunkList.get(i).getX());
			setValue("Chunk " + i + ".z", chunkList.get(i).getZ());
		}
		setWorld(chunkList.get(0).getWorld());
	}
	/**
	 * Sets the max height
	 * @param y
	 */
	public void setY(int y){
		this.y = y;
		setValue("Height", y);
	}
	/**
	 * Sets a chunk
	 * @param index
	 * @param c
	 */
	public void setProperty(int index,Chunk c){
		// The index only names the config key; the chunk is always appended to the list.
		chunks.add(c);
		setValue("Chunk "+index, c);
		setWorld(c.getWorld());

	}
	/**
	 * Sets if the Property is protected
	 * @param isProt are we protected
	 */
	public void setProt(boolean isProt){
		this.isProt = isProt;
		// The key ends in a space and the value is stored as the text "true" or "false", so
		// readers must match both.
		setValue("Protected ", Boolean.toString(isProt));
	}
	/**
	 * Gets a chunk from given index
	 * @param i
	 * @return the chunk
	 */
	public Chunk getChunk(int i){
		return chunks.get(i);
	}
	/**
	 * Get array of chunks
	 * @return the chunks
	 */
	public ArrayList<Chunk> getChunks(){
		return chunks;
	}
	/**
	 * Get creation date of the Property
	 * @return long, creation date of Property
	 */
	public long getCreationDate(){
		return creationDate;
	}
	/**
	 * Set the creation date of the Property
	 * @param date the date
	 */
	public void setCreationDate(Long date){
		this.creationDate = date;
		setValue("creation-date", creationDate);
	}
	/**
	 * Get All of the Owners/users
	 * @return the owners of the Property
	 */
	public ArrayList<String> getOwners(){
		// Only entries prefixed "l:" count as owners, with the prefix stripped: "l:name" yields
		// "name". Other entries are skipped.
		final ArrayList<String> owner = new ArrayList<String>();
		for(String entry:owners){
			if(!entry.startsWith("l:")){
				continue;
			}
			owner.add(entry.substring(2));
		}
		return owner;
	}
	/**
	 * Sets owners from given list
	 * @param ownerList list of Owners
	 */
	public void setOwners( ArrayList<String> ownerList){
		// Keeps the caller's list itself, so later changes to it show up here.
		owners = ownerList;
		setValue("owners", ownerList);
	}
	/**
	 * Adds a owner to the list and returns if it was successful/not taken
	 * @param owner player's name
	 * @return has been added
	 */
	public boolean Add(String owner){
		// The duplicate check is on the raw entry, prefix included.
		if(!owners.contains(owner)){
			owners.add(owner);
			setValue("owners",owners);
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Gets the Y value of Property
	 * @return the Y value
	 */
	public int getY(){
		return y;
	}
}
