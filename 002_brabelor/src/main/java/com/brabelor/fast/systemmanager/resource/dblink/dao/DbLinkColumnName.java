/*
 * Maps link and audit fields to their database column names, which toString returns so that a
 * constant can be used directly as column text.
 */
package com.brabelor.fast.systemmanager.resource.dblink.dao;

public enum DbLinkColumnName {	
	c_CONN_NAME("C_CONN_NAME"),
	c_DB_NAME("C_DB_NAME"),
	c_CONN_CODE("C_CONN_CODE"),
	c_DB_TYPE("C_DB_TYPE"),
	c_PORT("C_PORT"),
	c_IP("C_IP"),
	c_USER("C_USER"),
	c_PWD("C_PWD"),

	c_DB_MARK("C_DB_MARK"),	
	c_DV_LINK_TYPE("C_DV_LINK_TYPE"),
	c_BELONGED_DB("C_BELONGED_DB"),
	c_QEURY_TIME_OUT("C_QEURY_TIME_OUT"),
	
	id("C_IDEN"), 
	/**
	 * Constants given an empty value have no column here, so toString gives an empty string for
	 * them.
	 */
	creator(""), 
	createDate(""), 
	operator("C_CHECK_BY"), 
	auditDate("C_CHECK_TIME"), 
	modifier("C_UPDATE_BY"), 
	modifyDate("C_UPDATE_TIME"), 
	auditState("N_CHECK_STATE"),
	dbConnCodes(""),
	dbLinks(""),
	enCodePWD(""),
	decodePWD("");
	
	private String value;

	DbLinkColumnName(String value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return this.value.toString();
	}
}
