/*
 * Constants whose toString yields upper-case column names for workspace configuration parameters,
 * keyed by panel, parameter and user; the id constant maps to the C_IDEN column.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum WorkSpaceConfigParamColumnName {
	c_PANEL_CODE("C_PANEL_CODE"),c_CONFIG_TYPE("C_CONFIG_TYPE"),
	c_PARAM_CODE("C_PARAM_CODE"),c_PARAM_NAME("C_PARAM_NAME"),c_SELECT_VALUE("C_SELECT_VALUE"),
	c_PARAENT_VALUE("C_PARAENT_VALUE"),c_USER_CODE("C_USER_CODE"),c_SYS_MODEL("C_SYS_MODEL"),id("C_IDEN");
	
	private String value;
	
	private WorkSpaceConfigParamColumnName(String value){
		this.value=value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
	
	
}
