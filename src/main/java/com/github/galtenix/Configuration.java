package com.github.galtenix;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file on disk, read and written through YamlConfiguration like the Property save files
 *
 */
public class Configuration{
	private final File file;//the file on disk
	private final YamlConfiguration yaml = new YamlConfiguration();//the values in memory
	public Configuration(File file){
		this.file = file;
	}
	public void setProperty(String path, Object value){
		yaml.set(path, value);
	}
	public void save() throws IOException{
		yaml.save(file);
	}
	/**
	 * Reads the file; a file that can't be read or parsed throws an unchecked exception
	 */
	public void load(){
		try{
			yaml.load(file);
		} catch(Exception e){
			throw new IllegalStateException("Could not load " + file, e);
		}
	}
	public int getInt(String path){
		return yaml.getInt(path);
	}
	public int getInt(String path, int def){
		return yaml.getInt(path, def);
	}
	public String getString(String path, String def){
		return yaml.getString(path, def);
	}
	/**
	 * @return an ArrayList of the entries, empty when the key is missing
	 */
	public List<String> getStringList(String path){
		return yaml.getStringList(path);
	}
	/**
	 * @return true for a YAML true and for the text "true"
	 */
	public boolean getBoolean(String path){
		return Boolean.parseBoolean(String.valueOf(yaml.get(path)));
	}
}
