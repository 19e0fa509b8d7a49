/*
 * Maps detail-table columns to their database names, which toString returns for SQL building and
 * row reading.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum NoticeDetailColumnName {
	c_NoticeIden("C_NoticeIden"),
	c_User_Code("C_User_Code"),
	id("C_IDEN");
	
	private String value;
	
	private NoticeDetailColumnName(String value){
		this.value = value;
	}
	
	public String toString(){
		return value.toString();
	}
}
