package com.github.galtenix;

import com.github.galtenix.Commands.PropertyCommand;
import com.github.galtenix.Managers.CommandManager;
import com.github.galtenix.Managers.FileManager;
import com.github.galtenix.Managers.PropertyManager;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;

/**
 * A base class for managing Property Plugin
 *
 */
public class Properties extends JavaPlugin{
	public Logger log;//a logger for outputting information	
	/**
	 * Static so classes without a plugin reference, such as Settings, can reach sendPlayerPacket
	 * through getInstance.
	 */
	private static Properties instance;//the singlton instance 
	public String channel;
	private PlayerListener pl = new PlayerListener();//manages player events
	private CommandManager commandManager;//manages the command of Plugin

	/**
	 * Initiates the plugin, loads config, registers events and commands
	 */
	public void onEnable(){
		log = getLogger();//create a new logger
		// Set first so code run during enable can already call getInstance.
		instance=this;//set the instance
		// Config loads before the listener is registered, since the listener reads the FileManager
		// tool values.
		FileManager.reload();//reload the config-file
		registerEvents();//start handling server events
		setPacketChannel("Properties");//register the outgoing plugin channel
		log.info("Properties by ExampleDev enabled");
		// onCommand dispatches through commandManager, so it has to be built here during enable.
		commandManager = new CommandManager();//create the command manager
		commandManager.registerCommand(new PropertyCommand(this));
		checkForUpdate();

	}
	/**
	 * Disables the Property plugin
	 */
	public void onDisable(){
		log.info("Properties disabled");
	}
	/**
	 * Handles Commands from server
	 * @param sender the sender of the command
	 * @param command the command that firted the event
	 * @param label the alias used, passed on to the dispatcher
	 * @param args arg array of event
	 * @return the result of the dispatcher
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return commandManager.dispatch(sender, label,args);//handle event
	}
	/**
	 * @return the Properties instance
	 */
	public static Properties getInstance(){
		return instance;
	}
	public void sendPlayerPacket(Player p, byte[] bs)
	{
		// Nothing is sent until setPacketChannel has stored a non-empty channel.
		if ((this.channel == null) || (this.channel.length() <= 0)) {
			return;
		}
		p.sendPluginMessage(this, this.channel, bs);
	}
	public void setPacketChannel(String channel)
	{
		Messenger m = Bukkit.getMessenger();
		// Registration happens only once, so calling this again with the same name just stores the
		// channel.
		if (!m.isOutgoingChannelRegistered(this, channel)) {
			m.registerOutgoingPluginChannel(this, channel);
		}
		this.channel = channel;
	}
	public void sendInfo(Player p, Location loc)
	{
		Prop zone = PropertyManager.getProp(loc);
		if (zone != null)
		{
			String flags = "";
			String allowed = "";
			p.sendMessage("\u00a7b===>\u00a7f Zone found \u00a7b<===");
			p.sendMessage("\u00a7bName: \u00a7f" + zone.getName());
			p.sendMessage("\u00a7bFlags: \u00a7f" + flags);
			p.sendMessage("\u00a7bAllowed: \u00a7f" + allowed);
		}
		else
		{
			p.sendMessage("\u00a7bNo zone found");
		}
	}
	/**
	 * Registers all the needed events
	 */
	private void registerEvents(){
		final PluginManager pm = getServer().getPluginManager();//gets the plugin manager
		pm.registerEvents(pl, this);//registers the playerlistener class events
	}
	public void checkForUpdate(){
		
	}
}
