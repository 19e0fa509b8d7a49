/*
 * Maps FtpCfg property names, written as the constant names, to column names. FtpCfgSqlBuilder
 * looks constants up with valueOf(propertyName), so each constant must match its property name
 * exactly.
 */
package com.brabelor.fast.systemmanager.resource.ftp.dao;

/**
 * ftp Column Name
 */
public enum FtpCfgColumnName
{
	c_FTP_NAME("C_FTP_NAME"),
	c_FTP_CODE("C_FTP_CODE"),
	c_PORT("C_PORT"),
	c_IP("C_IP"),
	c_USER("C_USER"),
	c_PWD("C_PWD"),	
	id("C_IDEN"),
	creator(""),
	createDate(""),	
	operator("C_CHECK_BY"),	
	auditDate("C_CHECK_TIME"),	
	modifier("C_UPDATE_BY"),	
	modifyDate("C_UPDATE_TIME"),	
	auditState("N_CHECK_STATE");
	
	private String value;

	FtpCfgColumnName(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		return this.value.toString();
	}
}
