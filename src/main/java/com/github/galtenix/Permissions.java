package com.github.galtenix;

/**
 * Class for storing Permission values
 *
 */
public class Permissions{
	/**
	 * Permission node strings passed to hasPermission; each subcommand returns one from
	 * getPermission, and the listener checks the chunk and check nodes directly.
	 */
	public static String chunkProp = "properties.chunk";//gets the permission for chunk selection
	public static String addProp = "properties.add";//gets the permission for adding a property
	public static String removeProp = "properties.remove";//gets the permission for removing a property
	public static String buyProp = "properties.buy";//gets the permission for buying a property
	public static String sellProp = "properties.sell";//gets the permission for selling a property
	public static String rentProp = "properties.rent";//gets the permission for renting a property
	public static String checkProp = "properties.check";//gets the permission for checking a property
}
