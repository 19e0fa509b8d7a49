/*
 * Holds a dispatch plan's header as a serializable, auditable parameter object: its category, a
 * monitor flag kept as text, and its code, name and parent code. Every member is a plain getter or
 * setter with no checks, so values pass through exactly as they were set.
 */
package com.brabelor.fast.task.support.schedulingscheme.dataservice.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

public class DispatchPlan extends AuditableParamPojo{

	private static final long serialVersionUID = -4534664117143133653L;
	
	/**
	 * TYPE
	 */
	private String c_Task_Category;//调度方案类型
	/**
	 * The category field has no initializer, so this returns null until the setter is called,
	 * while the code, name and parent-code fields below start as empty strings.
	 */
	public String getC_Task_Category() {
		return c_Task_Category;
	}
	public void setC_Task_Category(String c_Task_Category) {
		this.c_Task_Category = c_Task_Category;
	}
	
	/**
	 * 是否启用上下游监控
	 */
	private String c_Enable_Monitor="false";

	/**
	 * @return 是否启用上下游监控
	 */
	public String getC_Enable_Monitor() {
		return c_Enable_Monitor;
	}

	/**
	 * @param cEnableMonitor 是否启用上下游监控
	 */
	public void setC_Enable_Monitor(String cEnableMonitor) {
		c_Enable_Monitor = cEnableMonitor;
	}
	/**
	 * 业务调度代码
	 */
	private String c_PLAN_CODE = "";
	
	/**
	 * 名称
	 */
	private String c_PLAN_NAME = "";
	
	/**
	 * 业务调度父节点代码
	 */
	private String c_PLAN_CODE_P = "";

	public String getC_PLAN_CODE() {
		return c_PLAN_CODE;
	}

	public void setC_PLAN_CODE(String cPLANCODE) {
		c_PLAN_CODE = cPLANCODE;
	}

	public String getC_PLAN_NAME() {
		return c_PLAN_NAME;
	}

	public void setC_PLAN_NAME(String cPLANNAME) {
		c_PLAN_NAME = cPLANNAME;
	}

	public String getC_PLAN_CODE_P() {
		return c_PLAN_CODE_P;
	}

	public void setC_PLAN_CODE_P(String cPLANCODEP) {
		c_PLAN_CODE_P = cPLANCODEP;
	}



}
