/*
 * Holds the user configuration table name, which the SQL builder passes to
 * DBNameResolver.getTableName.
 */
package com.brabelor.fast.systemmanager.userconfig.dao;

public enum UserConfigTableName {

	tableInfo("T_S_USER_CONFIG");
	
	private String value;
	
	private UserConfigTableName(String value){
		this.value=value;
	}

	@Override
	public String toString() {
		return this.value.toString();
	}
	
}
