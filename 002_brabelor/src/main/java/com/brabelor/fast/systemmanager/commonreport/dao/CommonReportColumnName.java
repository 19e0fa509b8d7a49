/*
 * Maps property names to the column names of the common report table. toString returns the column
 * name, not the constant name.
 */
package com.brabelor.fast.systemmanager.commonreport.dao;

public enum CommonReportColumnName {
	c_FUN_CODE("C_FUN_CODE"),
	c_FUN_NAME("C_FUN_NAME"),
	c_FUN_CODE_P("C_FUN_CODE_P"),
	c_POST_CODE("C_POST_CODE"),
	n_FUN_TYPE("N_FUN_TYPE"),
	n_ORDER("N_ORDER"),
    id("C_IDEN");
	
	private String value;
	
	private CommonReportColumnName(String v){
		this.value = v;
	}
	
	@Override
    public String toString() {
        return value.toString();
    }
}
