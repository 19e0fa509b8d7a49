/*
 * Holds the custom config table name, returned through toString for the name resolver.
 */
package com.brabelor.fast.systemmanager.customconfig.dao;

public enum CustomParamConfigTableName {
	CustomParamConfigTable("T_S_CUSTOM_CONFIG");

	private  String value;
	
	private CustomParamConfigTableName(String strValue) {
		this.value = strValue;
	}

	public String toString() {
		return this.value.toString();
	}
}
