/*
 * Wraps one table name string, which toString returns in place of the constant's own name.
 */
package com.brabelor.fast.doctor.appserver.dao;

/*
 * 真实表名枚举
 */
public enum DiagServerInfoDataTableName {
	T_FAST_S_PD_SERVER_INFO("T_FAST_S_PD_SERVER_INFO");
	
	private String value;
	
	private DiagServerInfoDataTableName(String value){  
		this.value=value;  
	}  
	
	@Override
	public String toString(){  
		return this.value.toString();  
	}  

}
