/*
 * Names the custom-interface definition table; toString yields T_R_CUSTOM_INTE for the name
 * resolver used by CustomInteSqlBuilder.
 */
package com.brabelor.fast.dataintegration.custom.dao;

/**
 * 自定义接口定义表
 * 
 */
public enum CustomInteTableName {
	/**
	 * 自定义接口定义表
	 */
	CustomInte("T_R_CUSTOM_INTE");


	private String value;

	CustomInteTableName(String value) {
		this.value = value;
	}

	public String toString() {
		return value.toString();
	}

}
