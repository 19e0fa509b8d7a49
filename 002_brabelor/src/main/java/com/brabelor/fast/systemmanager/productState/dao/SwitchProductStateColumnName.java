/*
 * Maps each property name to its column in T_S_PROD_FILTER; toString yields the column name.
 */
package com.brabelor.fast.systemmanager.productState.dao;

/**
 * 切换产品状态的列
 */
public enum SwitchProductStateColumnName {
	
	/**
	 * Constant names must equal property names, since getColumnNameByProperty calls valueOf on
	 * them.
	 */
	c_USER_CODE("C_USER_CODE"),
	c_DV_PROD_STATE("C_DV_PROD_STATE"),
	c_POST_CODE("C_POST_CODE"),
	id("C_IDEN");
	
	private String value;
	
	SwitchProductStateColumnName(String v){
		this.value=v;
	}
	
	public String toString(){
		return value.toString();
	}
	
}
