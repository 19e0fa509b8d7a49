package com.brabelor.fast.db.upgrade.support.pojo;

/**
 * Where a component's objects live, as configured in dbupgrade.xml: the owning database user and
 * the database link (empty for the local database). Synonyms point there.
 */
public class DbUpAppInfo {

	private String appCode;
	private String dbUser;
	private String dbLink;

	public DbUpAppInfo(String appCode, String dbUser, String dbLink) {
		this.appCode = appCode;
		this.dbUser = dbUser;
		this.dbLink = dbLink;
	}

	public String getAppCode() {
		return appCode;
	}

	public String getDbUser() {
		return dbUser;
	}

	public String getDbLink() {
		return dbLink;
	}
}
