// Stand-in for the Bukkit API: the server a plug-in runs in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

public interface Server {
	PluginManager getPluginManager();

	Messenger getMessenger();

	/** @return the world of that name, or null */
	World getWorld(String name);
}
