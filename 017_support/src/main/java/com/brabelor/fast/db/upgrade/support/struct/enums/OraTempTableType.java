/*
 * Two temp-table kinds whose toString returns the stored SYS$ strings rather than the constant
 * names.
 */
package com.brabelor.fast.db.upgrade.support.struct.enums;

public enum OraTempTableType {
	
	TRANSACTION("SYS$TRANSACTION"),SESSION("SYS$SESSION");
	
	
	private OraTempTableType(String value) {
		this.value = value;
	}
	
	String value = "";
	
	public String toString(){
		return this.value.toString();
	}
}
