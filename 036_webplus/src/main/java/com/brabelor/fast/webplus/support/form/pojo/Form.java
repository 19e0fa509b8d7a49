/*
 * Holds a form bound to a dataset. It keeps state, code, name, display flags, content, a display
 * rule, a remark and the list of its form fields. Text properties start empty, ints start at 0 and
 * the field list starts as an empty list, so a new form can be filled without null checks. The
 * accessors only read and write the fields.
 */
package com.brabelor.fast.webplus.support.form.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * @title: Form
 * @description: 表单实体类
 */
public class Form extends AuditableParamPojo {
	
	private static final long serialVersionUID = 1L;

	/**
	 * @comment 表单状态
	 */
	private int n_FORM_STATE = 0;
	/**
	 * @comment 数据集编码
	 */
	private String c_DATASET_CODE = "";
	/**
	 * @comment 表单编码
	 */
	private String c_FORM_CODE = "";
	/**
	 * @comment 表单名称
	 */
	private String c_FORM_NAME = "";
	/**
	 * @comment 隐藏冒号
	 */
	private int n_HIDDEN_COLON = 0;
	/**
	 * @comment 隐藏标题
	 */
	private int n_HIDDEN_TITLE = 0;
	/**
	 * @comment 名称接头
	 */
	private int n_JOINT_NAME = 0;
	/**
	 * @comment 表单内容
	 */
	private String c_CONTENT = "";
	/**
	 * @comment 显示规则
	 */
	private String c_DISPLAY_RULE = "";
	/**
	 * @comment 备注
	 */
	private String c_REMARK = "";
	/**
	 * @comment 表单字段列表
	 */
	private List<FormField> fieldList = new ArrayList<FormField>();

	//set/get方法
	public int getN_FORM_STATE() {
		return n_FORM_STATE;
	}
	/**
	 * State is an int with no range check; this class does not fix which states are allowed.
	 */
	public void setN_FORM_STATE(int n_FORM_STATE) {
		this.n_FORM_STATE = n_FORM_STATE;
	}
	public String getC_DATASET_CODE() {
		return c_DATASET_CODE;
	}
	public void setC_DATASET_CODE(String c_DATASET_CODE) {
		this.c_DATASET_CODE = c_DATASET_CODE;
	}
	public String getC_FORM_CODE() {
		return c_FORM_CODE;
	}
	public void setC_FORM_CODE(String c_FORM_CODE) {
		this.c_FORM_CODE = c_FORM_CODE;
	}
	public String getC_FORM_NAME() {
		return c_FORM_NAME;
	}
	public void setC_FORM_NAME(String c_FORM_NAME) {
		this.c_FORM_NAME = c_FORM_NAME;
	}
	public int getN_HIDDEN_COLON() {
		return n_HIDDEN_COLON;
	}
	public void setN_HIDDEN_COLON(int n_HIDDEN_COLON) {
		this.n_HIDDEN_COLON = n_HIDDEN_COLON;
	}
	public int getN_HIDDEN_TITLE() {
		return n_HIDDEN_TITLE;
	}
	public void setN_HIDDEN_TITLE(int n_HIDDEN_TITLE) {
		this.n_HIDDEN_TITLE = n_HIDDEN_TITLE;
	}
	public int getN_JOINT_NAME() {
		return n_JOINT_NAME;
	}
	public void setN_JOINT_NAME(int n_JOINT_NAME) {
		this.n_JOINT_NAME = n_JOINT_NAME;
	}
	public String getC_CONTENT() {
		return c_CONTENT;
	}
	/**
	 * The content is kept as one string and is not parsed here.
	 */
	public void setC_CONTENT(String c_CONTENT) {
		this.c_CONTENT = c_CONTENT;
	}
	public String getC_DISPLAY_RULE() {
		return c_DISPLAY_RULE;
	}
	public void setC_DISPLAY_RULE(String c_DISPLAY_RULE) {
		this.c_DISPLAY_RULE = c_DISPLAY_RULE;
	}
	public String getC_REMARK() {
		return c_REMARK;
	}
	public void setC_REMARK(String c_REMARK) {
		this.c_REMARK = c_REMARK;
	}
	/**
	 * Returns the live list, not a copy, so adding to it changes this form directly.
	 */
	public List<FormField> getFieldList() {
		return fieldList;
	}
	/**
	 * Replaces the list reference, so the form then shares the caller's list; passing null makes
	 * the getter return null instead of an empty list.
	 */
	public void setFieldList(List<FormField> fieldList) {
		this.fieldList = fieldList;
	}
	
	
}
