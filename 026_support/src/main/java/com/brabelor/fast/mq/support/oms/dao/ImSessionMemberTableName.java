/*
 * Enum holding the physical table name T_S_IM_SESN_MB: toString returns it, and tableInfo is what
 * the SQL builder hands to the DBNameResolver.
 */
package com.brabelor.fast.mq.support.oms.dao;

/** 
 * 聊天表成员TableName
 */
public enum ImSessionMemberTableName {
	tableInfo("T_S_IM_SESN_MB");
	
	/**
	 * 构造
	 * 
	 * @param value
	 */
	private ImSessionMemberTableName(String value) {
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
