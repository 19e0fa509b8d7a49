/*
 * Carries one SQL run request: the id of the data source link to run against and the statement
 * text, both plain strings with no checks.
 */
package com.brabelor.fast.systemmanager.support.sqlMgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * SQL执行：数据源链接与SQL语句
 */
public class SqlExcPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String linkId;
	private String sql;

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}
}
