/*
 * Maps property-style constant names to T_S_WEBSERVICE column names; toString gives the column
 * name, which the DAO uses to read result-set columns.
 */
package com.brabelor.fast.systemmanager.webservicemgr.dao;

public enum WebserviceMgrColumnName {	
	id("C_IDEN"),
	c_ID("C_ID"),
	c_IP("C_IP"),
	c_PORT("C_PORT"),
	c_PROTOCOL("C_PROTOCOL"),
	n_HTTP("N_HTTP"),
	c_TARGETNAMESPACE("C_TARGETNAMESPACE"),
	c_SERVER("C_SERVER"),
	c_TIMEOUT("C_TIMEOUT"),
	
   
	creator("C_CREATE_BY"),
	createDate("C_CREATE_TIME"),
	auditDate("C_CHECK_TIME"),
	operator("C_CHECK_BY"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	auditState("N_CHECK_STATE");
	
	private String value;
	
	WebserviceMgrColumnName(String value) {
		this.value = value;
	}
	
	public String toString() {
		return value.toString();
	}
	
}
