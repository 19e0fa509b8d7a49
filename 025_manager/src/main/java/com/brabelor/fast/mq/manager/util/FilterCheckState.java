/*
 * Three check-state display filters, each tied to a fixed integer returned by toInteger.
 */
package com.brabelor.fast.mq.manager.util;

public enum FilterCheckState {
	ShowAll(0),//显示所有
    Checked(1),//显示选中
    Uncheck(2);//显示未选中
	
	private int value;
	
	private FilterCheckState(final int value){
		this.value=value;
	}
	
	public int toInteger() { return this.value; }
}
