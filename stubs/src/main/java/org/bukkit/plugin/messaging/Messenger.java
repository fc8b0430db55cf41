// Stand-in for the Bukkit API (a plain class here): the plug-in channels registered for sending.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {
	private final Set<String> outgoing = new HashSet<String>();

	public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return outgoing.contains(channel);
	}

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		outgoing.add(channel);
	}
}
