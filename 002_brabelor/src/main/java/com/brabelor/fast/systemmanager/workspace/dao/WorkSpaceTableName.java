/*
 * Maps workspace table constants to physical names: the main workspace table and its record table.
 * toString returns the physical name.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

/**
 * 功能：工作面板表名
 */
public enum WorkSpaceTableName {
	/*
	 * 工作面板
	 */
	userInfo("T_S_WORKSPACE"),
	/*
	 * 工作面板记录表
	 */
	recycle("R_S_WORKSPACE_R"),
	;
	private String value;
	
	private WorkSpaceTableName(String value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return value.toString();
	}
}
