/*
 * Names the columns of a notice row by field, and each constant carries its database column name.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum NoticeColumnName {
	c_Title("C_TITLE"),
	d_Begin("D_BEGIN"),
	d_End("D_END"),
	c_Desc("C_DESC"),
	auditState("N_CHECK_STATE"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	operator("C_CHECK_BY"),
	auditDate("C_CHECK_TIME"),
	id("C_IDEN");
	
	private String value;
	
	private NoticeColumnName(String value){
		this.value = value;
	}
	
	/**
	 * Answers the column name, so c_Title prints as C_TITLE.
	 */
	public String toString(){
		return value.toString();
	}
}
