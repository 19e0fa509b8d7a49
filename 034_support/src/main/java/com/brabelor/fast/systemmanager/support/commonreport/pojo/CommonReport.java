/*
 * Holds one report-permission entry as a BasePojo. A function code and name, its parent function
 * code and a post code start as "". An integer function type and an order number start at 0.
 * Entries link into a tree through the parent code.
 */
package com.brabelor.fast.systemmanager.support.commonreport.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**  
 * 报表权限控制
 */
public class CommonReport extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * 功能编号
	 */
	private String c_FUN_CODE = "";

	/**
	 * 功能名称
	 */
	private String c_FUN_NAME = "";

	/**
	 * 功能编号父节点
	 */
	private String c_FUN_CODE_P = "";

	/**
	 * 岗位代码
	 */
	private String c_POST_CODE = "";

	/**
	 * 功能类型
	 */
	private int n_FUN_TYPE = 0;

	/**
	 * 顺序号
	 */
	private int n_ORDER = 0;

	public String getC_FUN_CODE() {
		return this.c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	public String getC_FUN_NAME() {
		return this.c_FUN_NAME;
	}

	public void setC_FUN_NAME(String c_FUN_NAME) {
		this.c_FUN_NAME = c_FUN_NAME;
	}

	public String getC_FUN_CODE_P() {
		return this.c_FUN_CODE_P;
	}

	public void setC_FUN_CODE_P(String c_FUN_CODE_P) {
		this.c_FUN_CODE_P = c_FUN_CODE_P;
	}

	public String getC_POST_CODE() {
		return this.c_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
	}

	/**
	 * An int, so an unset type reads as 0 and cannot be told apart from a type really set to 0.
	 */
	public int getN_FUN_TYPE() {
		return this.n_FUN_TYPE;
	}

	public void setN_FUN_TYPE(int n_FUN_TYPE) {
		this.n_FUN_TYPE = n_FUN_TYPE;
	}

	/**
	 * Defaults to 0 like the type, so unset entries compare equal to ones explicitly ordered
	 * first.
	 */
	public int getN_ORDER() {
		return this.n_ORDER;
	}

	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}

}
