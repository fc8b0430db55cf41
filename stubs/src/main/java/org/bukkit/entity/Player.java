// Stand-in for the Bukkit API: a player on the server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public interface Player extends CommandSender {
	ItemStack getItemInHand();

	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
