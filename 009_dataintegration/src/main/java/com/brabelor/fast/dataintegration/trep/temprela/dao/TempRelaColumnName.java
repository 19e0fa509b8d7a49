/*
 * Column names of the template relation table. toString returns the raw column name, so a constant
 * can be joined straight into SQL text or used as a ResultSet label.
 */
package com.brabelor.fast.dataintegration.trep.temprela.dao;

/**
 * TempRela的表字段
 *
 *
 */
public enum TempRelaColumnName {
	
	/**
	 * ID
	 */
	id("C_IDEN"),
	
	/**
	 * 产品状态  字段：C_DV_PROD_STATE
	 */
	c_DV_PROD_STATE("C_DV_PROD_STATE"),
	
	/**
	 * 估值表模板  字段：C_TEMP_CODE
	 */
	c_TEMP_CODE("C_TEMP_CODE"),
	
	/**
	 * 导出方式
	 */
	c_DV_EXP_MODE("C_DV_EXP_MODE");
	
	
	private String value;

	private TempRelaColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
