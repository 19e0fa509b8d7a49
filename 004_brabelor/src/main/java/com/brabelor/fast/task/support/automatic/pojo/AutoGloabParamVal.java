/*
 * Holds one value of a global parameter: the parameter key, type, task id, process code, an enable
 * flag and six string value slots. It also embeds an AutoGloabParam, created when the object is
 * built, so getAutoGloabParam returns a non-null object unless a caller sets null. The accessors
 * pass references straight in and out with no checks.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoGloabParamVal extends BasePojo {
	private static final long serialVersionUID = -1227375246354118480L;

	private String c_PARAM_ID;// 全局参数主键
	private int n_TYPE;// 所属类型
	private String c_TASK_ID;// 任务代码
	private String c_PROCESS_CODE;// 流程代码
	/**
	 * Int flag, so a new object starts at 0; which value counts as enabled is left to callers.
	 */
	private int n_ENABLE;// 启用
	private String c_VALUE;// 值
	private String c_VALUE1;// 值1
	private String c_VALUE2;// 值2
	private String c_VALUE3;// 值3
	private String c_VALUE4;// 值4
	private String c_VALUE5;// 文件来源规则

	public String getC_VALUE4() {
		return c_VALUE4;
	}

	/**
	 * The setters for slots 1 to 4 take camel-case parameters such as cValue4, so the field is
	 * assigned without this. The slots c_VALUE and c_VALUE5 use the field name and this.
	 */
	public void setC_VALUE4(String cValue4) {
		c_VALUE4 = cValue4;
	}

	public String getC_VALUE3() {
		return c_VALUE3;
	}

	public void setC_VALUE3(String cValue3) {
		c_VALUE3 = cValue3;
	}

	public String getC_VALUE1() {
		return c_VALUE1;
	}

	public void setC_VALUE1(String cValue1) {
		c_VALUE1 = cValue1;
	}

	public String getC_VALUE2() {
		return c_VALUE2;
	}

	public void setC_VALUE2(String cValue2) {
		c_VALUE2 = cValue2;
	}

	/**
	 * Declared between methods but initialised with the instance like any field, so a fresh object
	 * already holds an empty AutoGloabParam. Replacing it through the setter discards that
	 * default.
	 */
	private AutoGloabParam autoGloabParam = new AutoGloabParam();

	public AutoGloabParam getAutoGloabParam() {
		return autoGloabParam;
	}

	public void setAutoGloabParam(AutoGloabParam autoGloabParam) {
		this.autoGloabParam = autoGloabParam;
	}

	public String getC_PARAM_ID() {
		return c_PARAM_ID;
	}

	public void setC_PARAM_ID(String c_PARAM_ID) {
		this.c_PARAM_ID = c_PARAM_ID;
	}

	public int getN_TYPE() {
		return n_TYPE;
	}

	public void setN_TYPE(int n_TYPE) {
		this.n_TYPE = n_TYPE;
	}

	public String getC_TASK_ID() {
		return c_TASK_ID;
	}

	public void setC_TASK_ID(String c_TASK_ID) {
		this.c_TASK_ID = c_TASK_ID;
	}

	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}

	public int getN_ENABLE() {
		return n_ENABLE;
	}

	public void setN_ENABLE(int n_ENABLE) {
		this.n_ENABLE = n_ENABLE;
	}

	public String getC_VALUE() {
		return c_VALUE;
	}

	public void setC_VALUE(String c_VALUE) {
		this.c_VALUE = c_VALUE;
	}

	public String getC_VALUE5() {
		return c_VALUE5;
	}

	public void setC_VALUE5(String c_VALUE5) {
		this.c_VALUE5 = c_VALUE5;
	}
}
