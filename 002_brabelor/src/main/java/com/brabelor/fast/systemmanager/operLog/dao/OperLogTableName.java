/*
 * Names the main operation log table and its recycle table; toString returns the stored name.
 */
package com.brabelor.fast.systemmanager.operLog.dao;

/**
 * 文件说明:操作日志表名
 */
public enum OperLogTableName {
	
	userInfo("T_S_OPER_LOG"),
	recycle("R_S_OPER_LOG_R");
	
	private String value;
	OperLogTableName(String	value){
		this.value=value;
	}
	
	@Override
	public String toString(){
		return value.toString();
	}
	

}
