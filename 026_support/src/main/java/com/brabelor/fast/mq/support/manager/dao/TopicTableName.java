/*
 * Single constant whose toString returns V_S_MG_TP, which TopicSqlBuilder.getTableName passes to
 * DBNameResolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 
 * 功能: 存储主题信息 <br/>
 * 
 */
public enum TopicTableName {
	tableInfo("V_S_MG_TP");
	private String value;

	private TopicTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
