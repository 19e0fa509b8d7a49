/*
 * Maps dynamic check-rule property names to column names, and toString returns the column name, so
 * c_SERVICE_ID gives C_SERVICE_ID.
 */
package com.brabelor.fast.document.config.dao;

public enum DocumentDynamicCheckRuleColumnName {
	
	id("C_IDEN"),
	c_FUN_CODE("C_FUN_CODE"),
	c_SERVICE_ID("C_SERVICE_ID"),
	c_SERVICE("C_SERVICE"),
	c_DESC("C_DESC"),
	c_DEFAULT("C_DEFAULT");
	//--------------------固定代码------------------------------
	private String value;
	
	private DocumentDynamicCheckRuleColumnName(String columnName) {
		this.value = columnName;
	}
	
	public String toString(){
		return this.value.toString();
	}

}
