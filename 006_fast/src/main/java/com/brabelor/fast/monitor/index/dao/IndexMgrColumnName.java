/*
 * Maps Index property names to database column names; toString yields the column name, and the SQL
 * builder resolves properties by valueOf on these constant names.
 */
package com.brabelor.fast.monitor.index.dao;

public enum IndexMgrColumnName {
	code("C_CODE"),
    name("C_NAME"),
    type("C_TYPE"),
    creator("C_CREATE_BY"),
    creatTime("C_CREATE_TIME"),
    appName("C_APPNAME"),
    groupName("C_GROUPNAME"),
    configPath("C_CONFIGPATH"),id("C_IDEN");
	
	private String value;
	private IndexMgrColumnName(String value) {
		this.value=value;
	}
	public String toString(){
		return value.toString();
	}

}
