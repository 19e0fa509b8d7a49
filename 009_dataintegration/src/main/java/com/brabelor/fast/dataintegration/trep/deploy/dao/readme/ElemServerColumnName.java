/*
 * Maps element server fields to column names, and toString returns the column string used for name
 * resolution.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

public enum ElemServerColumnName {
	c_SERVER_CODE("C_SERVER_CODE"),
	c_SERVER_NAME("C_SERVER_NAME"),
	c_SERVER_CLASS("C_SERVER_CLASS"),
	c_SERVER_METHOD("C_SERVER_METHOD"),
	id("C_IDEN");
	
	private String value;
	private ElemServerColumnName(String value){
		this.value = value;
	}
	public String toString(){
		return this.value.toString();
	}
}
