/*
 * Maps each workspace plan column to its database column name, which toString returns for use as a
 * ResultSet column label.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

/**
*功能：工作平台布局方案表列枚举
*/
public enum WorkSpacePlanColumnName {
	
	c_WK_PLAN_CODE("C_WK_PLAN_CODE"), // 布局方案代码
    c_WK_PLAN_NAME("C_WK_PLAN_NAME"), // 布局方案名称
    c_ENABLED("C_ENABLED"),   //启用标识
    id("C_IDEN"),			// ID
    sortIndex("SORTINDEX");   //排序
	
	private String value;
	
	WorkSpacePlanColumnName(String value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return this.value.toString();
	}
}
