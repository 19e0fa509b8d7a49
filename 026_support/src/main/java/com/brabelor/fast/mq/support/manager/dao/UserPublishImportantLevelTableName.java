/*
 * Holds the single table name T_S_MG_USR_PUB_IL, returned by toString, which
 * UserPublishImportantLevelSqlBuilder passes to DBNameResolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 
 * 功能: 发布方、app重要度表 <br/>
 */
public enum UserPublishImportantLevelTableName {

	tableInfo("T_S_MG_USR_PUB_IL");

	private String value;

	private UserPublishImportantLevelTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
