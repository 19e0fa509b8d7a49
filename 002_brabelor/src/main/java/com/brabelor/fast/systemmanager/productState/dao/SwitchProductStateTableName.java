/*
 * Maps the logical table constant to its physical name, which toString returns.
 */
package com.brabelor.fast.systemmanager.productState.dao;

/**
 * 切换产品状态的表
 */
public enum SwitchProductStateTableName {
	
	userInfo("T_S_PROD_FILTER");
	
	private String value;
	
	SwitchProductStateTableName(String v){
		this.value=v;
	}
	
	public String toString(){
		return value.toString();
	}

	
}
