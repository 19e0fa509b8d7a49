/*
 * Holds one field placed on a form: the form code and the dataset field code it pairs by value, a
 * name, an order and an edit flag, all with plain accessors. Unlike the other classes here, it
 * extends ParamPojo rather than AuditableParamPojo.
 */
package com.brabelor.fast.webplus.support.form.pojo;

import com.brabelor.framework.api.common.co.ParamPojo;

/**
 * @title: FormField
 * @description: 表单字段类
 */
public class FormField extends ParamPojo {
	
	private static final long serialVersionUID = 1L;

	/**
	 * @comment 表单编码
	 */
	private String c_FORM_CODE = "";
	/**
	 * @comment 数据集字段编码
	 */
	private String c_FIELD_CODE = "";
	/**
	 * @comment 字段名称
	 */
	private String c_FIELD_NAME = "";
	/**
	 * @comment 字段顺序
	 */
	private int n_ORDER = 0;
	/**
	 * @comment 是否可编辑状态
	 */
	private int n_EDIT = 0;

	//get/set 方法
	public int getN_EDIT() {
		return n_EDIT;
	}
	/**
	 * The edit flag is an int starting at 0; no other values are restricted here.
	 */
	public void setN_EDIT(int n_EDIT) {
		this.n_EDIT = n_EDIT;
	}
	public String getC_FORM_CODE() {
		return c_FORM_CODE;
	}
	public void setC_FORM_CODE(String c_FORM_CODE) {
		this.c_FORM_CODE = c_FORM_CODE;
	}
	public String getC_FIELD_CODE() {
		return c_FIELD_CODE;
	}
	public void setC_FIELD_CODE(String c_FIELD_CODE) {
		this.c_FIELD_CODE = c_FIELD_CODE;
	}
	public String getC_FIELD_NAME() {
		return c_FIELD_NAME;
	}
	public void setC_FIELD_NAME(String c_FIELD_NAME) {
		this.c_FIELD_NAME = c_FIELD_NAME;
	}
	public int getN_ORDER() {
		return n_ORDER;
	}
	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}
	
}
