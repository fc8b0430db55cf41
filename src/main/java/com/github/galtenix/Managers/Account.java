/*
 * Holds a player together with a money balance that starts at 500.
 */
package com.github.galtenix.Managers;

import org.bukkit.entity.Player;

public class Account {

	private Player play;
	
	private int money;
	
	public Account(Player play){
		this.play = play;
		this.money = 500;
	}
	
	
	
}
