/*
 * Maps link fields to column names in the link table, with toString returning the column;
 * ApplicationDao reads ip, port and webContent through these when building an Application from
 * joined rows.
 */
package com.brabelor.fast.systemmanager.application.dao;

/**
 * 应用已经连接的站点配置表字段
 */
public enum ApplicationLinkColumnName {
	id("C_IDEN"),
	appCode("C_APP_CODE"),
	ip("C_IP"),
	port("C_PORT"),
	webContent("C_SERVER_NAME"),
	c_Type("C_TYPE");

	private String value;
	
	ApplicationLinkColumnName(String value){
		this.value = value;
	}
	
	public String toString(){
		return value.toString();
	}
}
