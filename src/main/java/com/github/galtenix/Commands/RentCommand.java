/*
 * Adds the rent entry to the /prop help list for players with the rent permission; its onCommand
 * does nothing.
 */
package com.github.galtenix.Commands;

import com.github.galtenix.Permissions;
import com.github.galtenix.Properties;

import org.bukkit.entity.Player;

public class RentCommand extends commandBase {

	public RentCommand(Properties plugin) {
		super(plugin);

	}
	@Override
	public void onCommand(Player p, String[] cmd) {

	}
	@Override
	public int getLength() {
		// Zero passes every length check, so getError is never consulted.
		return 0;
	}
	@Override
	public String[] getInfo() {
		return new String[]{"rent","<PropertyName>","Rent a Property"};
	}
	@Override
	public String getError(int l) {
		return null;
	}
	@Override
	public String getPermission() {
		return Permissions.rentProp;
	}

}
