/*
 * Holds the single table name T_S_WEBSERVICE, which toString returns, so the table can be resolved
 * through DBNameResolver.
 */
package com.brabelor.fast.systemmanager.webservicemgr.dao;

public enum WebserviceMgrTableName {
	tableInfo("T_S_WEBSERVICE");	
	private String value;

	WebserviceMgrTableName(String value) {
		this.value = value;
	}

	public String toString() {
		return value.toString();
	}
	

}
