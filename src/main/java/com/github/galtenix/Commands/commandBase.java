/*
 * Contract for each subcommand. PropertyCommand matches getInfo()[0], then checks getPermission
 * and getLength before calling onCommand.
 */
package com.github.galtenix.Commands;

import com.github.galtenix.Properties;

import org.bukkit.entity.Player;

/**
 * Abstract Base command for all the other commands
 *
 */
public abstract class commandBase{
	Properties plugin;
	public commandBase(Properties plugin){
		this.plugin = plugin;
	}

	public abstract void onCommand(Player player, String commands[]);
	public abstract int getLength();
	public abstract String[] getInfo();
	public abstract String getError(int l);
	public abstract String getPermission();
}
