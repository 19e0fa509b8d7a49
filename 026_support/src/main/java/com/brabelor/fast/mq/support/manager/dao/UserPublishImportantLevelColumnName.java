/*
 * Maps property names to columns of the publisher and app importance-level table.
 * UserPublishImportantLevelSqlBuilder resolves names through valueOf, so the exact constant name
 * is required.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 
 * 功能: 发布方、app重要度表 <br/>
 */
public enum UserPublishImportantLevelColumnName {

	id("C_IDEN"),
	c_PUBLISHER_CODE("c_PUBLISHER_CODE"),
	c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
	c_APPCODE("c_APPCODE"),
	c_IMPORTANT_LEVEL("c_IMPORTANT_LEVEL");
	
	private String value;
	private UserPublishImportantLevelColumnName(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value.toString();
	}
}
