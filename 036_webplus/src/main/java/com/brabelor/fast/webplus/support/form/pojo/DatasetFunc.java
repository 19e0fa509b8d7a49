/*
 * Holds one operation bound to a dataset: its name and code, a request method, a URL and an action
 * string. All properties start empty and are read and written through plain accessors. The dataset
 * code links the operation to a dataset by value.
 */
package com.brabelor.fast.webplus.support.form.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * @title: DatasetFunc
 */
public class DatasetFunc extends AuditableParamPojo {
	
	private static final long serialVersionUID = 1L;

	/**
	 * @comment 数据集编码
	 */
	private String c_DATASET_CODE = "";
	/**
	 * @comment 功能名称
	 */
	private String c_OPERATE_NAME = "";
	/**
	 * @comment 功能编码
	 */
	private String c_OPERATE_CODE = "";
	/**
	 * @comment 请求方式
	 */
	private String c_METHOD = "";
	/**
	 * @comment 请求URL
	 */
	private String c_URL = "";
	/**
	 * @comment 接收参数
	 */
	private String c_ACTION = "";

	//get/set 方法
	public String getC_DATASET_CODE() {
		return c_DATASET_CODE;
	}
	public void setC_DATASET_CODE(String c_DATASET_CODE) {
		this.c_DATASET_CODE = c_DATASET_CODE;
	}
	public String getC_OPERATE_NAME() {
		return c_OPERATE_NAME;
	}
	public void setC_OPERATE_NAME(String c_OPERATE_NAME) {
		this.c_OPERATE_NAME = c_OPERATE_NAME;
	}
	public String getC_OPERATE_CODE() {
		return c_OPERATE_CODE;
	}
	public void setC_OPERATE_CODE(String c_OPERATE_CODE) {
		this.c_OPERATE_CODE = c_OPERATE_CODE;
	}
	public String getC_METHOD() {
		return c_METHOD;
	}
	/**
	 * The method is free text; nothing restricts it to HTTP verbs or normalises its case.
	 */
	public void setC_METHOD(String c_METHOD) {
		this.c_METHOD = c_METHOD;
	}
	public String getC_URL() {
		return c_URL;
	}
	/**
	 * The URL is stored unparsed, so a malformed value is accepted.
	 */
	public void setC_URL(String c_URL) {
		this.c_URL = c_URL;
	}
	public String getC_ACTION() {
		return c_ACTION;
	}
	public void setC_ACTION(String c_ACTION) {
		this.c_ACTION = c_ACTION;
	}	
	
}
