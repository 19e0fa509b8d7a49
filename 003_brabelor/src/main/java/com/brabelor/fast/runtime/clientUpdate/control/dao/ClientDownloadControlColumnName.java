/*
 * Maps the enum constants c_mac, c_time and id to the column names C_MAC, C_TIME and C_IDEN that
 * toString returns.
 */
package com.brabelor.fast.runtime.clientUpdate.control.dao;

public enum ClientDownloadControlColumnName {
    c_mac("C_MAC")
    ,c_time("C_TIME")
    ,id("C_IDEN")
    ;
    private String value;
	ClientDownloadControlColumnName(String value){
		this.value=value;
	}
	
	public String toString(){
		return value.toString();
	}
}
