/*
 * Describes one global parameter definition: an int type, a name, a code and an int scope, each
 * behind plain accessors.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoGloabParam extends BasePojo {
	private static final long serialVersionUID = 7280936956908150261L;

	private int n_PARAM_TYPE;// 数据参数类型
	private String c_PARAM_NAME;// 参数名称
	private String c_PARAM_CODE;// 参数代码
	/**
	 * Primitive int, so a new object reports 0, the in-process scope. It must be set to 1
	 * explicitly for use on the definition page.
	 */
	private int n_APP_SCORPE; // 0 流程中使用 1 流程定义页面使用

	public int getN_PARAM_TYPE() {
		return n_PARAM_TYPE;
	}

	public void setN_PARAM_TYPE(int n_PARAM_TYPE) {
		this.n_PARAM_TYPE = n_PARAM_TYPE;
	}

	public String getC_PARAM_NAME() {
		return c_PARAM_NAME;
	}

	public void setC_PARAM_NAME(String c_PARAM_NAME) {
		this.c_PARAM_NAME = c_PARAM_NAME;
	}

	public String getC_PARAM_CODE() {
		return c_PARAM_CODE;
	}

	public void setC_PARAM_CODE(String c_PARAM_CODE) {
		this.c_PARAM_CODE = c_PARAM_CODE;
	}

	public int getN_APP_SCORPE() {
		return n_APP_SCORPE;
	}

	public void setN_APP_SCORPE(int n_APP_SCORPE) {
		this.n_APP_SCORPE = n_APP_SCORPE;
	}
}
