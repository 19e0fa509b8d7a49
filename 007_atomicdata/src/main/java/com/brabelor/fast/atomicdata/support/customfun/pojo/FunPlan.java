/*
 * Carries one function plan record: its code, name, owning app class and an int default marker.
 * ICustomFunService passes it together with the plan's CustomFun list.
 */
package com.brabelor.fast.atomicdata.support.customfun.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 功能方案（T_S_FUN_PLAN）
 */
public class FunPlan extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * The strings start empty and n_DEFAULT starts at 0 until set.
	 */
	private String c_PLAN_CODE = "";
	private String c_PLAN_NAME = "";
	private String c_DV_APP_CLS = "";
	private int n_DEFAULT;

	public String getC_PLAN_CODE() {
		return c_PLAN_CODE;
	}
	public void setC_PLAN_CODE(String c_PLAN_CODE) {
		this.c_PLAN_CODE = c_PLAN_CODE;
	}
	public String getC_PLAN_NAME() {
		return c_PLAN_NAME;
	}
	public void setC_PLAN_NAME(String c_PLAN_NAME) {
		this.c_PLAN_NAME = c_PLAN_NAME;
	}
	public String getC_DV_APP_CLS() {
		return c_DV_APP_CLS;
	}
	public void setC_DV_APP_CLS(String c_DV_APP_CLS) {
		this.c_DV_APP_CLS = c_DV_APP_CLS;
	}
	public int getN_DEFAULT() {
		return n_DEFAULT;
	}
	public void setN_DEFAULT(int n_DEFAULT) {
		this.n_DEFAULT = n_DEFAULT;
	}
}
