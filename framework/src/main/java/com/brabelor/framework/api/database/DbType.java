package com.brabelor.framework.api.database;

/** The kinds of database the platform runs on. */
public enum DbType {
	ORACLE, DB2, MSSQL
}
