/*
 * Maps each log record property to its database column name, and toString returns the column name
 * so a constant can be used wherever the name is needed.
 */
package com.brabelor.fast.systemmanager.resource.mgr.log.dao;

/**
 * 日志信息 sql 字段名
 *
 */
public enum ResourceMgrLogColumnName {
	//主键ID
	id("C_IDEN"),
	//虚拟码
	c_VIRTUAL_CODE("C_VIRTUAL_CODE"),
	//操作类型
	c_UPDATE_TYPE("C_UPDATE_TYPE"),
	//更新描述
	c_UPDATE_DESC("C_UPDATE_DESC"),
	//操作者
	c_UPDATE_BY("C_UPDATE_BY"),
	//操作时间
	c_UPDATE_TIME("C_UPDATE_TIME");
	
	private String value;
	
	private ResourceMgrLogColumnName(String value){
		this.value=value;
	}
	
	public String toString(){
		return value.toString();
	}
}
