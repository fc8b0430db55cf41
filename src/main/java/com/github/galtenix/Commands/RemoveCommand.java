/*
 * Deletes a named property and its save file when the calling player is among its owners; an
 * unknown name sends no reply.
 */
package com.github.galtenix.Commands;

import com.github.galtenix.Managers.PropertyManager;
import com.github.galtenix.Permissions;
import com.github.galtenix.Prop;
import com.github.galtenix.Properties;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class RemoveCommand extends commandBase {
	public RemoveCommand(Properties plugin) {
		super(plugin);
	}
	@Override
	public void onCommand( Player p,String[] cmd){
		final String name = cmd[2];
		if(PropertyManager.getProp(name) != null){
			final Prop zone =  PropertyManager.getProp(name);
			// getOwners returns only names stored with the "l:" prefix, as AddCommand does for the
			// creator.
			if(!zone.getOwners().contains(p.getName())){
				p.sendMessage(ChatColor.RED + "You are not the owner of this zone");
				return;
			} else {
				PropertyManager.delete(zone);
				// getSaveFile creates the file when missing and throws IllegalArgumentException
				// when the name resolves outside the saves folder; by then PropertyManager has
				// already dropped the property.
				final File file = zone.getSaveFile();
				file.delete();
				p.sendMessage(ChatColor.BLUE + "You removed Property " + zone.getName());
			}
		}
	}
	@Override
	public int getLength() {
		// Minimum argument count, counted from cmd[0], so that cmd[2] exists.
		return 3;
	}
	@Override
	public String[] getInfo() {
		return new String[]{"remove","<PropertyName>","Remove a new Property"};
	}

	@Override
	public String getError(int l) {
		return "Usage: /prop remove <PropertyName>";
	}

	@Override
	public String getPermission() {
		return Permissions.removeProp;
	}
}
