/*
 * Maps each custom-interface bean property name to its column in T_R_CUSTOM_INTE; toString yields
 * the column name, and CustomInteSqlBuilder looks constants up by exact name.
 */
package com.brabelor.fast.dataintegration.custom.dao;

/**
 * 自定义接口表字段定义
 * 
 */
public enum CustomInteColumnName {
	/**
	 * 自定义接口码
	 */
	inteCode("C_INTE_CODE"),
	/**
	 * 接口类型
	 */
	inteType("C_INTE_TYPE"),
	/**
	 * 接口名称
	 */
	inteName("C_INTE_NAME"),
	/**
	 * 接口修改人
	 */
	modifier("C_UPDATE_BY"),
	/**
	 * 接口最后修改时间
	 */
	modifyDate("C_UPDATE_TIME"),
	/**
	 * id
	 */
	id("C_IDEN");
	private String value = null;

	CustomInteColumnName(String value) {
		this.value = value;
	}

	public String toString() {
		return value.toString();
	}

}
