package com.github.galtenix.Managers;

import org.bukkit.entity.Player;

public class Account {

	private static Player play;
	
	private static int money;
	
	/**
	 * Each new account starts with a balance of 500.
	 */
	public Account(Player play){
		Account.play = play;
		Account.money = 500;
	}
	
	
	
}
