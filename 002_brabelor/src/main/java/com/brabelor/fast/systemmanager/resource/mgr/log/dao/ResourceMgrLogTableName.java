/*
 * Holds the single log table name, and toString returns it so the constant can stand in for the
 * name.
 */
package com.brabelor.fast.systemmanager.resource.mgr.log.dao;

/**
 * 日志信息 sql 表名
 *
 */
public enum ResourceMgrLogTableName {
	//资源管理器日志
	resourceMgrLog("T_S_RESOURCE_LOG");
	
	private String value;
	
	private ResourceMgrLogTableName(String value){
		this.value=value;
	}
	
	public String toString(){
		return value.toString();
	}
}
