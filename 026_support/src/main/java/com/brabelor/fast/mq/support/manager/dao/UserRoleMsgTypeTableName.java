/*
 * Holds the table name T_S_MG_USR_RL_MT, which the builder's getTableName hands to the resolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum UserRoleMsgTypeTableName {

	// 崗位消息類型表
	tableInfo("T_S_MG_USR_RL_MT");
	private String value;
	private UserRoleMsgTypeTableName(String value){
		this.value=value;
	}
	public String toString() {
		return this.value.toString();
	}
}
