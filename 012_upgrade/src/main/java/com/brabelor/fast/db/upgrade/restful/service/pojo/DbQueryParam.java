package com.brabelor.fast.db.upgrade.restful.service.pojo;

import java.io.Serializable;

/**
 * 表结构查询参数：按表名或表注释查询。
 */
public class DbQueryParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tableName;
	private String tableComment;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableComment() {
		return tableComment;
	}

	public void setTableComment(String tableComment) {
		this.tableComment = tableComment;
	}
}
