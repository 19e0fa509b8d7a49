/*
 * Holds the table name T_S_MG_USR_RL_PST, which the builder's getTableName hands to the resolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum UserRoleMsgPresistTableName {

	// 角色消息持久化表
	tableInfo("T_S_MG_USR_RL_PST");
	private String value;
	private UserRoleMsgPresistTableName(String value){
		this.value=value;
	}
	public String toString() {
		return this.value.toString();
	}
}
