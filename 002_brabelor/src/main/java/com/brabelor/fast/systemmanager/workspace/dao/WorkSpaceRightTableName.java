/*
 * Maps the permission table constant to its physical table name, which toString returns.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum WorkSpaceRightTableName {
	/*面板权限表*/
	wsRight("T_S_WS_RIGHT");
	
	private String value;
	
	private WorkSpaceRightTableName(String value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return value.toString();
	}

}
