/*
 * Maps each constant to its physical table name, which toString returns so that appending a
 * constant writes that name.
 */
package com.brabelor.fast.atomicdata.customfun.dao;

/**
 * @Description:自定义功能列表对应的表格：
 * fiedName:表格名称
 */
public enum CustomFunTableName {

	funPlan("T_S_FUN_PLAN"), 
	userInfo("T_S_FUN_CUSTOM"), 
	recycle("R_S_FUN_CUSTOM_R");

	private String value;

	private CustomFunTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value.toString();
	}

}
