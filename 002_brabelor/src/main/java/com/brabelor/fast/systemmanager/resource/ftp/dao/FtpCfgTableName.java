/*
 * Names of the main and recycle FTP configuration tables, passed to DBNameResolver.
 */
package com.brabelor.fast.systemmanager.resource.ftp.dao;

/**
 * ftp Table Name
 */
public enum FtpCfgTableName {
	FtpCfg("T_DI_ftp_CFG"),recycle("R_DI_ftp_CFG_R");
	
	private String value;

	FtpCfgTableName(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		return this.value.toString();
	}
}
