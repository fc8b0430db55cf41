package com.github.galtenix;

import com.github.galtenix.Managers.FileManager;
import com.github.galtenix.Managers.PropertyManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Class for handling player events for select-zones etc
 */
public class PlayerListener implements Listener{
	/**
	 * Run on player click, uses to set or unset chunk
	 * @param ev the PlayerInteractEvent from Spigot
	 */
	@EventHandler(priority = EventPriority.NORMAL,ignoreCancelled=true)
	public void onPlayerInteract(PlayerInteractEvent ev){
		// Handles chunk-tool and check-tool clicks, then may cancel the interaction if the clicked
		// block lies inside a property.
		final Player p = ev.getPlayer();//player that did the interacting
		final Settings sett = Settings.getSett(p);
		final ItemStack inHand = p.getItemInHand();//item they're holding
		final Location clicked = ev.getClickedBlock().getLocation();

		if(ev.getAction() == Action.RIGHT_CLICK_BLOCK && p.hasPermission(Permissions.chunkProp) && inHand.getTypeId() == FileManager.chunkTool){//if the item is right-clicked
			boolean rem = sett.removeChunk(clicked.getChunk());
			if(rem){//if the chunk has been removed
				p.sendMessage(ChatColor.AQUA + "Chunk: X:" + clicked.getChunk().getX() + ", Z: " + clicked.getChunk().getZ() + " removed");
			} else {//if the chunk was not selected
				p.sendMessage(ChatColor.RED + "Chunk: X: " + clicked.getChunk().getX() + ", Z: " + clicked.getChunk().getZ() + " not selected");
			}
			ev.setCancelled(true);//cancel the item from being used
		} else if(ev.getAction() == Action.LEFT_CLICK_BLOCK && p.hasPermission(Permissions.chunkProp) && inHand.getTypeId() == FileManager.chunkTool){//if the item is left-clicked
			// The cap of four is checked before setChunk, so clicking an already selected chunk at
			// the cap reports too many chunks, not already selected.
			if(sett.numChunks() < 4){//if there are not 4 chunks (max)
				boolean set = sett.setChunk(clicked.getChunk());//add the chunk
				if(set){//if the chunk has been added
					p.sendMessage(ChatColor.DARK_BLUE + "Chunk number " + sett.numChunks() + " set(X: " + clicked.getChunk().getX() + ",Z: " + clicked.getChunk().getZ() + ")");
				} else {//if the chunk has already been selected
					p.sendMessage(ChatColor.RED + "Chunk Already Selected");
				}
			} else {//if the are four chunks (max)
				p.sendMessage(ChatColor.RED + "To many chunks!");
			}
			ev.setCancelled(true);//cancel the item from being used
		} else if(ev.getAction() == Action.RIGHT_CLICK_BLOCK && p.hasPermission(Permissions.checkProp) && inHand.getTypeId() == FileManager.checkTool){//if the item is right-clicked
			Prop prop = PropertyManager.getProp(clicked);
			if(prop == null){
				p.sendMessage(ChatColor.BLUE + "No Property Found!");
			} else {
				p.sendMessage(ChatColor.BLUE + "Property: " + prop.getName() + " Found!");
			}
		}
		// Runs after every branch above, so a tool click can still be cancelled here. The lookup
		// uses the clicked block, not the player's own position.
		final Prop zone = PropertyManager.getProp(clicked);
		if(zone != null){
			if(!PropertyManager.checkPermission(zone, p)){
				ev.setCancelled(true);
				p.sendMessage("This is already owned");
			}
		}
	}
}
