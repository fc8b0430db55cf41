/*
 * Adds the buy entry to the /prop help list for players holding its permission; onCommand sends
 * nothing back.
 */
package com.github.galtenix.Commands;

import com.github.galtenix.Permissions;
import com.github.galtenix.Properties;

import org.bukkit.entity.Player;

public class BuyCommand extends commandBase{
	public BuyCommand(Properties plugin) {
		super(plugin);
	}

	@Override
	public void onCommand(Player p, String[] cmd) {
	}

	@Override
	public int getLength() {
		// With 0 the dispatcher's length check never fails, so the null from getError is never
		// sent.
		return 0;
	}

	@Override
	public String[] getInfo() {
		return new String[]{"buy","<PropertyName> <isProtected>","Buy a Property"};
	}

	@Override
	public String getError(int l) {
		return null;
	}

	@Override
	public String getPermission() {
		return Permissions.buyProp;
	}


}
