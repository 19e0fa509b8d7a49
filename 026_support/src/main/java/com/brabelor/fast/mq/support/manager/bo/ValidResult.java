/*
 * Holds two flags, idState and durability, that both default to false, and converts them to and
 * from a comma-separated text form.
 */
package com.brabelor.fast.mq.support.manager.bo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ValidResult extends BasePojo{
	private static final long serialVersionUID = -4049436043352717513L;
	private boolean idState=false;
	private boolean durability=false;
	public boolean getIdState() {
		return idState;
	}
	public void setIdState(boolean idState) {
		this.idState = idState;
	}
	public boolean getDurability() {
		return durability;
	}
	public void setDurability(boolean durability) {
		this.durability = durability;
	}
	/**
	 * Expects at least two comma-separated tokens, or indexing vals[1] throws; TRUE or FALSE in
	 * any case sets the flag, and any other token leaves it unchanged, so "true,maybe" sets
	 * idState and keeps durability.
	 */
	public void setValue(String val) {
		String[] vals=val.split(",");
		if(vals[0].equalsIgnoreCase("TRUE")) {
			this.idState=true;
		}else if(vals[0].equalsIgnoreCase("FALSE")) {
			this.idState=false;
		}
		if(vals[1].equalsIgnoreCase("TRUE")) {
			this.durability=true;
		}else if(vals[1].equalsIgnoreCase("FALSE")) {
			this.durability=false;
		}
	}
	
	@Override
	public String toString() {
		// Yields text such as TRUE,FALSE, which setValue reads back into the same two flags.
		return String.valueOf(idState).toUpperCase()+","+String.valueOf(durability).toUpperCase();
	}
}
