/*
 * Keeps a list of registered commands and routes a sender's command to the first-found or
 * last-matching handler by usage name, calling the player or console variant.
 */
package com.github.galtenix.Managers;

import com.github.galtenix.Commands.PropertyCommand;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CommandManager {

	protected ArrayList<PropertyCommand> commands = new ArrayList<PropertyCommand>();

	public boolean dispatch(CommandSender sender, String command, String[] args){
		PropertyCommand cmd = null;
		String tmp = command + " ";
		for(String arg:args)
			tmp += arg + " ";
		// Rebuilds args with the command name first, so args[0] is the command and the original
		// arguments follow; arguments holding spaces are split further.
		args = tmp.split(" ");
		// Every registered usage is compared ignoring case, and a later match overwrites an
		// earlier one, so the last registered match wins.
		for (PropertyCommand registered : this.commands) {
			for (String usage : registered.getUsage()) {
				if(usage.equalsIgnoreCase(command)){
					cmd = registered;
				}
			}
		}
		// With no match the method returns false without calling anything.
		if(cmd != null){
			try{
				// Senders that are neither player nor console run nothing yet still get true.
				if(sender instanceof Player){
					cmd.onPlayerCommand((Player) sender, args);
				}else if(sender instanceof ConsoleCommandSender){
					cmd.onSystemCommand((ConsoleCommandSender) sender, args);
				}
			return true;
			}catch(Exception e){
				sender.sendMessage("§cError trying to execute the command.");
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Registers a Command.
	 * 
	 * @param command Commandobject to register
	 */
	public void registerCommand(PropertyCommand command) {
		this.commands.add(command);
	}
	
	/**
	 * Unregister a Registered Command
	 * @param command Commandobject to remove
	 */
	public void unRegisterCommand(PropertyCommand command){
		this.commands.remove(command);
	}
}
