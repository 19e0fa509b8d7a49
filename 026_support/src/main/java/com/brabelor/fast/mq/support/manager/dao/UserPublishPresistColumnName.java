/*
 * Column constants that UserPublishPresistSqlBuilder resolves by exact constant name through
 * valueOf. toString returns the stored column name, which is C_IDEN for id.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 
 * 功能: 用户消息发布持久化属性表 <br/>
 */
public enum UserPublishPresistColumnName {

	id("C_IDEN"),
	c_PUBLISHER_CODE("c_PUBLISHER_CODE"),
	c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
	c_APPCODE("c_APPCODE");
	
	private String value;
	private UserPublishPresistColumnName(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value.toString();
	}
}
