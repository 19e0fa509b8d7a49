/*
 * Carries eight string fields, among them c_PROC_INST_ID and c_TASK_INST_ID, each behind a plain
 * getter and setter that store and return the value unchanged; nothing is validated or defaulted,
 * so unset fields read null.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoXbCheck extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_PROC_INST_ID;
	private String c_TASK_INST_ID;
	private String c_LOG;
	/**
	 * c_START_TIME, c_END_TIME and c_SCAN_TIME are text, not dates, so comparing or subtracting
	 * them needs parsing by the caller, and their format is whatever the setter was given.
	 */
	private String c_START_TIME;
	private String c_END_TIME;
	/**
	 * c_RESULT is free text; no set of allowed values is enforced here.
	 */
	private String c_RESULT;
	private String c_UPDATE_BY;

	// 扫描时间
	private String c_SCAN_TIME;

	public String getC_SCAN_TIME() {
		return c_SCAN_TIME;
	}

	public void setC_SCAN_TIME(String c_SCAN_TIME) {
		this.c_SCAN_TIME = c_SCAN_TIME;
	}

	public String getC_UPDATE_BY() {
		return c_UPDATE_BY;
	}

	public void setC_UPDATE_BY(String c_UPDATE_BY) {
		this.c_UPDATE_BY = c_UPDATE_BY;
	}

	public String getC_PROC_INST_ID() {
		return c_PROC_INST_ID;
	}

	public void setC_PROC_INST_ID(String c_PROC_INST_ID) {
		this.c_PROC_INST_ID = c_PROC_INST_ID;
	}

	public String getC_TASK_INST_ID() {
		return c_TASK_INST_ID;
	}

	public void setC_TASK_INST_ID(String c_TASK_INST_ID) {
		this.c_TASK_INST_ID = c_TASK_INST_ID;
	}

	public String getC_LOG() {
		return c_LOG;
	}

	public void setC_LOG(String c_LOG) {
		this.c_LOG = c_LOG;
	}

	public String getC_START_TIME() {
		return c_START_TIME;
	}

	public void setC_START_TIME(String c_START_TIME) {
		this.c_START_TIME = c_START_TIME;
	}

	public String getC_END_TIME() {
		return c_END_TIME;
	}

	public void setC_END_TIME(String c_END_TIME) {
		this.c_END_TIME = c_END_TIME;
	}

	public String getC_RESULT() {
		return c_RESULT;
	}

	public void setC_RESULT(String c_RESULT) {
		this.c_RESULT = c_RESULT;
	}
}
