/*
 * Maps property keys of the role message importance level table to column names; the matching SQL
 * builder looks constants up by their exact name.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum UserRoleMsgImportantLevelColumnName {

	// 主鍵唯一標識
	id("C_IDEN"),
	// 角色編號：
	c_ROLE_CODE("c_ROLE_CODE"),
	// 角色名稱：
	c_ROLE_NAME("c_ROLE_NAME"),
	// 消息類型編碼：
	c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
	// 重要程度級別：
	c_IMPORTANT_LEVEL("c_IMPORTANT_LEVEL"),
	// 系統編碼：
	c_APPCODE("c_APPCODE");

	private String value;
	private UserRoleMsgImportantLevelColumnName(String value){
		this.value=value;
	}
	
	public String toString() {
		return this.value.toString();
	}
	
	
}
