/*
 * Holds one constant, userInfo, whose toString returns the table name T_S_CLIENT_UPDATE.
 */
package com.brabelor.fast.runtime.clientUpdate.control.dao;

public enum ClientDownloadControlTableName {
	userInfo("T_S_CLIENT_UPDATE");
    private String value;
    ClientDownloadControlTableName(String value){
		this.value=value;
	}
	
	@Override
	public String toString(){
		return value.toString();
	}
}
