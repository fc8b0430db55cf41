/*
 * Creates a named property from the chunks the player selected with the chunk tool. It fails with
 * a message when the name is taken or no chunk is selected. PropertyCommand calls onCommand only
 * after checking cmd against getLength.
 */
package com.github.galtenix.Commands;

import com.github.galtenix.Managers.PropertyManager;
import com.github.galtenix.Permissions;
import com.github.galtenix.Prop;
import com.github.galtenix.Properties;
import com.github.galtenix.Settings;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AddCommand extends commandBase {
	public AddCommand(Properties plugin) {
		super(plugin);
	}
	@Override
	public void onCommand( Player p,String[] cmd){
		final Settings settings = Settings.getSett(p);
		final String name = cmd[2];
		// A non-numeric y value makes parseInt throw NumberFormatException before any other check
		// runs.
		final int y = Integer.parseInt(cmd[3]);
		if(PropertyManager.getProp(name) == null){
			if(settings.numChunks() < 1){
				p.sendMessage(ChatColor.RED + "You must define the chunk or chunks first");
				return;
			} else {
				Prop prop = PropertyManager.add(name,settings.getChunks(),y,false);
				// The "l:" prefix marks an owner entry. Prop.getOwners keeps only such entries, so
				// RemoveCommand later accepts this player.
				prop.Add("l:" + p.getName());
				p.sendMessage(ChatColor.AQUA + "Created a new zone, " + prop.getName());
			}
		}else {
			p.sendMessage(ChatColor.RED + "That zone already exists");		
		}
	}
	@Override
	public int getLength() {
		return 4;
	}
	@Override
	public String[] getInfo() {
		return new String[]{"add","<PropertyName> <y value>","Create a new Property"};
	}

	@Override
	public String getError(int l) {
		return "Usage: /prop add <PropertyName> <y value>";
	}

	@Override
	public String getPermission() {
		return Permissions.addProp;
	}
}
