/*
 * Holds one process variable binding: the process code, the variable code, and the code and name
 * of a line segment, each read and written through a getter and setter with no checks. It has no
 * JAXB annotations of its own.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoProcessVar extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * 业务流程编号
	 */
	private String c_PROCESS_CODE;
	/**
	 * 业务流程变量编号
	 */
	private String c_VAR_CODE;
	/**
	 * 线段编号
	 */
	private String c_LINE_CODE;
	/**
	 * 线段名称
	 */
	private String c_LINE_NAME;

	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}

	public String getC_VAR_CODE() {
		return c_VAR_CODE;
	}

	public void setC_VAR_CODE(String c_VAR_CODE) {
		this.c_VAR_CODE = c_VAR_CODE;
	}

	public String getC_LINE_CODE() {
		return c_LINE_CODE;
	}

	public void setC_LINE_CODE(String c_LINE_CODE) {
		this.c_LINE_CODE = c_LINE_CODE;
	}

	public String getC_LINE_NAME() {
		return c_LINE_NAME;
	}

	public void setC_LINE_NAME(String c_LINE_NAME) {
		this.c_LINE_NAME = c_LINE_NAME;
	}

}
