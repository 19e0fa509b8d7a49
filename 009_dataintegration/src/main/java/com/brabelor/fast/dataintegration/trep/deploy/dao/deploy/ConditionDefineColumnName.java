/*
 * Maps condition-definition property names to column names of the report condition table, and
 * toString returns the mapped column string instead of the constant name.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.deploy;

/**
 * Constant names must match the bean property names exactly, because ConditionDefineSqlBuilder
 * looks them up with valueOf.
 */
public enum ConditionDefineColumnName {
	reportCode("C_REP_CODE"),
	code("C_FD_CODE"),
	label("C_FD_LABEL"),
	type("C_FD_TYPE"),
	defaultValue("C_FD_DEFAULT"),
	dataSource("C_FD_SRC"),
	id("C_IDEN"),
	value("");
	
	private String enumValue;
	private ConditionDefineColumnName(String enumValue){
		this.enumValue = enumValue;
	}
	public String toString(){
		return this.enumValue.toString();
	}
}
