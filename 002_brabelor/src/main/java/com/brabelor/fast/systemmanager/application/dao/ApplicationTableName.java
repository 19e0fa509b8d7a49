/*
 * Maps each application table constant to its physical table name, which toString returns.
 */
package com.brabelor.fast.systemmanager.application.dao;

public enum ApplicationTableName {
	appInfo				("T_S_APP"),		//app表
	appDbLink           ("T_S_APP_LINK");    //app link表	
	
	private String value;
	private ApplicationTableName(String value) {
		this.value = value;
	}
	public String toString() {
		return value.toString();
	}
}
