/*
 * An enum whose single constant holds the resource table name, which toString returns.
 */
package com.brabelor.fast.systemmanager.resource.mgr.dao;

public enum ResourceMgrTableName {
	/** 表名 */
	resourceMgr("T_S_RESOURCE");	
		
	private String value;
	private ResourceMgrTableName(String value) {
		this.value = value;
	}
	public String toString(){
		return this.value.toString();
	}
}
