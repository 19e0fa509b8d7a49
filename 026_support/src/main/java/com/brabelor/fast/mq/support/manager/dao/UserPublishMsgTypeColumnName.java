/*
 * Column constants for the publisher and app message-type table. Constant names match their column
 * strings, except id, which maps to C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 
 * 功能: 发布方、app消息类型表 <br/>
 */
public enum UserPublishMsgTypeColumnName {

	id("C_IDEN"),
	c_PUBLISHER_CODE("c_PUBLISHER_CODE"),
	c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
	c_APPCODE("c_APPCODE");
	
	private String value;
	private UserPublishMsgTypeColumnName(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value.toString();
	}
}
