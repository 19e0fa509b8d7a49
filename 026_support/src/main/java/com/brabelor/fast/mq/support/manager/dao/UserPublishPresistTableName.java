/*
 * Holds the single table name T_S_MG_USR_PUB_PST, returned by toString, which
 * UserPublishPresistSqlBuilder passes to DBNameResolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 
 * 功能: 用户消息发布持久化属性 <br/>
 */
public enum UserPublishPresistTableName {
	tableInfo("T_S_MG_USR_PUB_PST");

	private String value;

	private UserPublishPresistTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
