/*
 * Extends Role with c_FUN_CODE, c_FUN_CODE_P and c_FUN_NAME, so one instance carries every Role
 * field together with these three.
 */
package com.brabelor.fast.right.support.role.pojo;

/**
 * 角色及其关联功能
 */
public class RoleRelaQuery extends Role {

	/**
	 * Its own serialization version, declared separately from Role's.
	 */
	private static final long serialVersionUID = 1L;

	private String c_FUN_CODE;
	private String c_FUN_CODE_P;
	private String c_FUN_NAME;

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	public String getC_FUN_CODE_P() {
		return c_FUN_CODE_P;
	}

	public void setC_FUN_CODE_P(String c_FUN_CODE_P) {
		this.c_FUN_CODE_P = c_FUN_CODE_P;
	}

	public String getC_FUN_NAME() {
		return c_FUN_NAME;
	}

	public void setC_FUN_NAME(String c_FUN_NAME) {
		this.c_FUN_NAME = c_FUN_NAME;
	}
}
