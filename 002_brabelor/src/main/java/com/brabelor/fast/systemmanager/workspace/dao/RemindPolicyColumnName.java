/*
 * Maps property names to upper-case reminder policy columns; the builder's getColumnNameByProperty
 * looks constants up by exact name with valueOf.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum RemindPolicyColumnName {
	c_APP_CODE("C_APP_CODE"),c_REMIND_TYPE("C_REMIND_TYPE"),
	c_REMIND_NAME("C_REMIND_NAME"),c_REMIND_DAY("C_REMIND_DAY"),c_WK_CODE("C_WK_CODE"),id("C_IDEN");
	
	private String value;
	
	private RemindPolicyColumnName(String value){
		this.value=value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
	
}
