/*
 * Pairs each constant with a fixed table name, and toString yields that name instead of the
 * constant's own name.
 */
package com.brabelor.fast.right.right.manager.dao;

public enum RightManageTableName {
	rightManage("T_S_USER_RELA"),     //权限授权管理当前数据对应的数据表
	recycle("R_S_USER_RELA_R");     //权限授权回收站对应的数据表

	private String value;
	RightManageTableName(String value)
	{
		this.value=value;
	}

	@Override 
	public String toString() {
		return value.toString();

	}
}
