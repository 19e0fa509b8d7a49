/*
 * Names the common report table and its recycle table. toString returns the table name used in the
 * SQL.
 */
package com.brabelor.fast.systemmanager.commonreport.dao;

public enum CommonReportTableName {
	//表名
	userInfo("T_S_FUN_REPORT"),
	//回收站
	recycle("R_S_FUN_REPORT_R");
	
	private String value;
	
	private CommonReportTableName(String v){
		this.value = v;
	}
	
	@Override
    public String toString() {
        return value.toString();
    }

}
