/*
 * Adds the sell entry to the /prop help list for players with the sell permission; a matching
 * command reaches an empty onCommand.
 */
package com.github.galtenix.Commands;

import com.github.galtenix.Permissions;
import com.github.galtenix.Properties;

import org.bukkit.entity.Player;

public class SellCommand extends commandBase{

	public SellCommand(Properties plugin) {
		super(plugin);
	}

	@Override
	public void onCommand(Player p, String[] cmd) {
		//feture not working yet, sry

	}

	@Override
	public int getLength() {
		// Zero means no argument count is ever too short.
		return 0;
	}

	@Override
	public String[] getInfo() {
		return new String[]{"sell","<PropertyName>","Sell a Property"};
	}

	@Override
	public String getError(int l) {
		return null;
	}

	@Override
	public String getPermission() {
		return Permissions.sellProp;
	}


}
