/*
 * Constants whose toString yields upper-case workspace table column names; the id constant maps to
 * the C_IDEN key column.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum WorkSpaceColumnName {
	c_WK_CODE("C_WK_CODE"),c_WK_NAME("C_WK_NAME"),c_WK_DLL("C_WK_DLL"),
	c_WK_CLASS("C_WK_CLASS"),c_APP_CODE("C_APP_CODE"),c_DESC("C_DESC"),c_PARENT_CODE("C_PARENT_CODE"),
	id("C_IDEN");
	
	private String value;
	
	private WorkSpaceColumnName(String value){
		this.value=value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
	
}
