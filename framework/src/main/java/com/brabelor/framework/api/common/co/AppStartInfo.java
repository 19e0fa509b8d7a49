/*
 * Bundles what an application needs to start: its code, links to its business and log databases,
 * and the platform's Application record. Because it is Serializable, the DbLink and Application
 * values must be serializable too for Java serialization to succeed.
 */
package com.brabelor.framework.api.common.co;

/** What an application needs to start: its databases and its platform. */
public class AppStartInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String appCode;
	/**
	 * Business data and the log each get their own link, and Application keeps a pair of its own.
	 */
	private DbLink bizDB;
	private DbLink logDB;
	private Application platformInfo;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public DbLink getBizDB() {
		return bizDB;
	}

	public void setBizDB(DbLink bizDB) {
		this.bizDB = bizDB;
	}

	public DbLink getLogDB() {
		return logDB;
	}

	public void setLogDB(DbLink logDB) {
		this.logDB = logDB;
	}

	public Application getPlatformInfo() {
		return platformInfo;
	}

	public void setPlatformInfo(Application platformInfo) {
		this.platformInfo = platformInfo;
	}
}
