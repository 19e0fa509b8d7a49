/*
 * Pairs two constants with table names; toString returns the table name instead of the constant
 * name.
 */
package com.brabelor.fast.right.oper.dao;

public enum OperTableName {

	userInfo("T_S_OPER_GROUP"),
	
	recycle("R_S_OPER_GROUP_R");
	
	
	private String value;
	OperTableName(String value){
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
	
}
