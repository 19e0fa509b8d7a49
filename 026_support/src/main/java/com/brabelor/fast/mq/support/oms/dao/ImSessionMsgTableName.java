/*
 * Enum holding the physical table name T_S_IM_SESN_MSG: toString returns it, and tableInfo is
 * passed to the DBNameResolver.
 */
package com.brabelor.fast.mq.support.oms.dao;

/** 
 * 聊天表消息TableName
 */
public enum ImSessionMsgTableName {
	tableInfo("T_S_IM_SESN_MSG");
	
	/**
	 * 构造
	 * 
	 * @param value
	 */
	private ImSessionMsgTableName(String value) {
		this.value = value;
	}

	/**
	 * 获取属性名称
	 * 
	 * @return
	 */
	public String toString() {
		return this.value.toString();
	}

	// 属性值
	private String value;
}
