/*
 * Holds the single table name T_S_MG_USR_PUB_MT, returned by toString, which
 * UserPublishMsgTypeSqlBuilder passes to DBNameResolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 
 * 功能: 发布方、app消息类型表 <br/>
 */
public enum UserPublishMsgTypeTableName {

	tableInfo("T_S_MG_USR_PUB_MT");

	private String value;

	private UserPublishMsgTypeTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
