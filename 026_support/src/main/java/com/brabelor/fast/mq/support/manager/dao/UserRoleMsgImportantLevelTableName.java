/*
 * Holds the table name T_S_MG_USR_RL_IL, which the builder's getTableName passes to the resolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum UserRoleMsgImportantLevelTableName {

	// 角色消息级别表
	tableInfo("T_S_MG_USR_RL_IL");

	private String value;
	private UserRoleMsgImportantLevelTableName(String value){
		this.value=value;
	}
	public String toString() {
		return this.value.toString();
	}
}
