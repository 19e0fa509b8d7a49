/*
 * Maps SQL configuration fields to column names, including the C_SQL text column.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

public enum SqlConfigColumnName {
	c_SQL_CODE("C_SQL_CODE"),
	c_SQL_NAME("C_SQL_NAME"),
	c_SQL("C_SQL"),
	id("C_IDEN");
	
	private String value;
	private SqlConfigColumnName(String value){
		this.value = value;
	}
	public String toString(){
		return this.value.toString();
	}
}
