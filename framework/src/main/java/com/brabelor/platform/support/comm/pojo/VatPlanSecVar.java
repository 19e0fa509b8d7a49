/*
 * Holds one record as thirteen text bean properties on top of BasePojo. It keeps codes and names,
 * task fields, and c_CREATE_BY and c_UPDATE_BY with their times. Each property has a plain getter
 * and setter with no logic.
 */
package com.brabelor.platform.support.comm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The vat plan sec var. */
public class VatPlanSecVar extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Each getter yields, through JavaBeans introspection, a property named like its field, such
	 * as c_SEC_CODE, since the '_' after the first letter keeps the name from staying capitalised.
	 */
	private String c_SEC_CODE;

	public String getC_SEC_CODE() {
		return c_SEC_CODE;
	}

	public void setC_SEC_CODE(String c_SEC_CODE) {
		this.c_SEC_CODE = c_SEC_CODE;
	}

	private String c_SEC_NAME;

	public String getC_SEC_NAME() {
		return c_SEC_NAME;
	}

	public void setC_SEC_NAME(String c_SEC_NAME) {
		this.c_SEC_NAME = c_SEC_NAME;
	}

	private String c_PLAN_CODE;

	public String getC_PLAN_CODE() {
		return c_PLAN_CODE;
	}

	public void setC_PLAN_CODE(String c_PLAN_CODE) {
		this.c_PLAN_CODE = c_PLAN_CODE;
	}

	private String c_PLAN_NAME;

	public String getC_PLAN_NAME() {
		return c_PLAN_NAME;
	}

	public void setC_PLAN_NAME(String c_PLAN_NAME) {
		this.c_PLAN_NAME = c_PLAN_NAME;
	}

	private String c_SEC_VAR_CODE;

	public String getC_SEC_VAR_CODE() {
		return c_SEC_VAR_CODE;
	}

	public void setC_SEC_VAR_CODE(String c_SEC_VAR_CODE) {
		this.c_SEC_VAR_CODE = c_SEC_VAR_CODE;
	}

	private String c_SEC_VAR_NAME;

	public String getC_SEC_VAR_NAME() {
		return c_SEC_VAR_NAME;
	}

	public void setC_SEC_VAR_NAME(String c_SEC_VAR_NAME) {
		this.c_SEC_VAR_NAME = c_SEC_VAR_NAME;
	}

	private String c_TASK_CONTENT;

	public String getC_TASK_CONTENT() {
		return c_TASK_CONTENT;
	}

	public void setC_TASK_CONTENT(String c_TASK_CONTENT) {
		this.c_TASK_CONTENT = c_TASK_CONTENT;
	}

	private String c_TASK_DETAIL;

	public String getC_TASK_DETAIL() {
		return c_TASK_DETAIL;
	}

	public void setC_TASK_DETAIL(String c_TASK_DETAIL) {
		this.c_TASK_DETAIL = c_TASK_DETAIL;
	}

	/**
	 * The state is free text: no set of allowed values is checked here.
	 */
	private String c_TASK_STATE;

	public String getC_TASK_STATE() {
		return c_TASK_STATE;
	}

	public void setC_TASK_STATE(String c_TASK_STATE) {
		this.c_TASK_STATE = c_TASK_STATE;
	}

	/**
	 * c_CREATE_BY and c_UPDATE_BY, like every property here, are set only by their setters;
	 * nothing in the class fills them or the times.
	 */
	private String c_CREATE_BY;

	public String getC_CREATE_BY() {
		return c_CREATE_BY;
	}

	public void setC_CREATE_BY(String c_CREATE_BY) {
		this.c_CREATE_BY = c_CREATE_BY;
	}

	/**
	 * Both times are text, so their format is whatever the setter was given and no date parsing
	 * happens here; they compare as strings.
	 */
	private String c_CREATE_TIME;

	public String getC_CREATE_TIME() {
		return c_CREATE_TIME;
	}

	public void setC_CREATE_TIME(String c_CREATE_TIME) {
		this.c_CREATE_TIME = c_CREATE_TIME;
	}

	private String c_UPDATE_BY;

	public String getC_UPDATE_BY() {
		return c_UPDATE_BY;
	}

	public void setC_UPDATE_BY(String c_UPDATE_BY) {
		this.c_UPDATE_BY = c_UPDATE_BY;
	}

	private String c_UPDATE_TIME;

	public String getC_UPDATE_TIME() {
		return c_UPDATE_TIME;
	}

	public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
		this.c_UPDATE_TIME = c_UPDATE_TIME;
	}
}
