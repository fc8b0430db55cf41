package com.github.galtenix.Managers;

import com.github.galtenix.Prop;

import java.util.Comparator;

/**
 * Puts the Property with fewer chunks first
 *
 */
public class PropCompare implements Comparator<Prop>{
	@Override
	public int compare(Prop a, Prop b){
		return Integer.compare(a.getChunks().size(), b.getChunks().size());
	}
}
