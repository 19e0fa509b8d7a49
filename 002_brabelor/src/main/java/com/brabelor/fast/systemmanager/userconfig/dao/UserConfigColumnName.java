/*
 * Maps each UserConfig property name, matched exactly by constant name, to its column in the user
 * configuration table; toString yields that column name.
 */
package com.brabelor.fast.systemmanager.userconfig.dao;

public enum UserConfigColumnName {

	id("C_IDEN"),
	c_USER_ID("C_USER_ID"),
	c_NAME("C_NAME"),
	c_TYPE("C_TYPE"),
	c_CODE("C_CODE"),
	n_EDITABLE("N_EDITABLE"),
	c_CONTENT("C_CONTENT"),
	c_UPDATE_TIME("C_UPDATE_TIME");
	
	private String value;
	
	private UserConfigColumnName(String value){
		this.value=value;
	}

	@Override
	public String toString() {
		return this.value.toString();
	}
}
