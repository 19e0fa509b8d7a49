/*
 * Holds c_SQL_CODE, c_SQL_NAME and c_SQL as strings stored exactly as given. No parsing, checking
 * or execution happens in this type; ServerMode holds one instance.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme;

import com.brabelor.framework.api.common.co.BasePojo;

public class SqlConfig extends BasePojo {
	private String c_SQL_CODE;

	private String c_SQL_NAME;

	private String c_SQL;

	public String getC_SQL_CODE() {
		return c_SQL_CODE;
	}

	public void setC_SQL_CODE(String c_SQL_CODE) {
		this.c_SQL_CODE = c_SQL_CODE;
	}

	public String getC_SQL_NAME() {
		return c_SQL_NAME;
	}

	public void setC_SQL_NAME(String c_SQL_NAME) {
		this.c_SQL_NAME = c_SQL_NAME;
	}

	public String getC_SQL() {
		return c_SQL;
	}

	public void setC_SQL(String c_SQL) {
		this.c_SQL = c_SQL;
	}

}
