/*
 * Holds one customized menu entry for a product category as a serializable BasePojo, one getter
 * and setter per column. ICustomFunService returns lists of it for a plan code and accepts it when
 * plans or single menu entries are added or changed.
 */
package com.brabelor.fast.atomicdata.support.customfun.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 产品类别的定制功能菜单（T_S_FUN_CUSTOM）
 */
public class CustomFun extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * String columns start as the empty string, so a new object returns "" rather than null unless
	 * a setter stores null.
	 */
	private String c_FUN_CODE = "";
	private String c_FUN_NAME = "";
	private String c_FUN_CODE_P = "";
	private String c_DV_APP_CLS = "";
	/**
	 * The int columns start at 0, and nothing here limits their range.
	 */
	private int n_FUN_TYPE;
	private int n_DEFAULT;
	private int n_ORDER;
	private String c_ICO_FILE = "";
	/**
	 * Same kind of plan code as FunPlan.c_PLAN_CODE and the planCode argument of
	 * ICustomFunService.getCustomFunList.
	 */
	private String c_PLAN_CODE = "";

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}
	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}
	public String getC_FUN_NAME() {
		return c_FUN_NAME;
	}
	public void setC_FUN_NAME(String c_FUN_NAME) {
		this.c_FUN_NAME = c_FUN_NAME;
	}
	public String getC_FUN_CODE_P() {
		return c_FUN_CODE_P;
	}
	public void setC_FUN_CODE_P(String c_FUN_CODE_P) {
		this.c_FUN_CODE_P = c_FUN_CODE_P;
	}
	public String getC_DV_APP_CLS() {
		return c_DV_APP_CLS;
	}
	public void setC_DV_APP_CLS(String c_DV_APP_CLS) {
		this.c_DV_APP_CLS = c_DV_APP_CLS;
	}
	public int getN_FUN_TYPE() {
		return n_FUN_TYPE;
	}
	public void setN_FUN_TYPE(int n_FUN_TYPE) {
		this.n_FUN_TYPE = n_FUN_TYPE;
	}
	public int getN_DEFAULT() {
		return n_DEFAULT;
	}
	public void setN_DEFAULT(int n_DEFAULT) {
		this.n_DEFAULT = n_DEFAULT;
	}
	public int getN_ORDER() {
		return n_ORDER;
	}
	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}
	public String getC_ICO_FILE() {
		return c_ICO_FILE;
	}
	public void setC_ICO_FILE(String c_ICO_FILE) {
		this.c_ICO_FILE = c_ICO_FILE;
	}
	public String getC_PLAN_CODE() {
		return c_PLAN_CODE;
	}
	public void setC_PLAN_CODE(String c_PLAN_CODE) {
		this.c_PLAN_CODE = c_PLAN_CODE;
	}
}
