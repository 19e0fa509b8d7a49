/*
 * Maps each constant to a database column name string, which toString returns in place of the
 * constant's own name, so id gives C_IDEN.
 */
package com.brabelor.fast.doctor.appserver.dao;

public enum DiagServerInfoDataColumnName {
	id("C_IDEN"),
	c_PARAM_NAME("C_PARAM_NAME"),
	c_PARAM_VALUE("C_PARAM_VALUE"),
	c_PARAM_DESC("C_PARAM_DESC"),
	c_DIAG_IDENTITY("C_DIAG_IDENTITY");
	
	private String value;
	
	private DiagServerInfoDataColumnName(String value){  
		this.value=value;  
	}  
	
	@Override
	public String toString(){  
		return this.value.toString();  
	}  
	
}
