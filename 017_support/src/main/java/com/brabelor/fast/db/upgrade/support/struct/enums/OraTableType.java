/*
 * Names three table kinds; toString returns the stored string, which equals each constant name.
 */
package com.brabelor.fast.db.upgrade.support.struct.enums;

public enum OraTableType {
	TABLE("TABLE"),
	TABLE_TEMP("TABLE_TEMP"),
	TABLE_PART("TABLE_PART");
	
	
	private OraTableType(String value) {
		this.value = value;
	}
	String value;
	
	public String toString(){
		return this.value.toString();
	}
}
