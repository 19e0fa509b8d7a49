package com.brabelor.fast.right.authbail.dao;

/**
 * [权限模块——授权委托表名]
 */
public enum AuthBailTableName {
	/**
	 * 授权委托表
	 */
	authBail("T_S_BAIL"),

	/**
	 * 授权委托回收站表
	 */
	recycle("R_S_BAIL_R");

	private String value;

	/**
	 * 构造函数
	 * @param value String
	 */
	private AuthBailTableName(String value) {
		this.value = value;
	}

	/**
	 * 缺省的toString方法
	 * @return String
	 */
	public String toString() {
		// Returns the table name, not the constant name; authBail gives "T_S_BAIL".
		return value.toString();
	}
}
