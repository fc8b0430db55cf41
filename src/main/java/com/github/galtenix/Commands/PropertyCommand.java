/*
 * Routes /prop subcommands. A bare command lists the subcommands the player may use; otherwise
 * each registered command whose name matches cmd[1] runs after a permission and length check. An
 * unmatched name or missing permission sends nothing.
 */
package com.github.galtenix.Commands;

import com.github.galtenix.Properties;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Manages the subcommands of the prop command
 *
 */
public class PropertyCommand{
	private ArrayList<commandBase> coms = new ArrayList<commandBase>();

	public PropertyCommand(Properties instance){
		coms.add(new AddCommand(instance));
		coms.add(new RemoveCommand(instance));
		coms.add(new BuyCommand(instance));
		coms.add(new SellCommand(instance));
		coms.add(new RentCommand(instance));
	}
	public void onPlayerCommand(Player p,String[] cmd){
		// One element means no subcommand was given; each help line is built from getInfo as name,
		// arguments and description.
		if(cmd.length == 1){
			p.sendMessage("----Properties----");
			for(commandBase c:coms){
				if(p.hasPermission(c.getPermission())){
					final String[] info = c.getInfo();
					p.sendMessage(ChatColor.AQUA + "/prop " + info[0] + " " + info[1] + " - " + info[2]);
				}
			}
			return;
		}
		for(commandBase c:coms){
			if(c.getInfo()[0].equalsIgnoreCase(cmd[1])){
				if(p.hasPermission(c.getPermission())){
					// Example: add has getLength 4, so a cmd of three elements (a name but no y
					// value) gets the usage string instead.
					if(cmd.length < c.getLength()){
						p.sendMessage(c.getError(c.getLength()));
						continue;
					} else {
						c.onCommand(p, cmd);
					}
				}
			}
		}
	}
	public void onSystemCommand(ConsoleCommandSender p, String[] cmd){
		p.sendMessage("You can only access this from in-game");
	}
	public String[] getUsage() {
		return new String[]{"prop"};
	}
}
