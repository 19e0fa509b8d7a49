/*
 * Holds one dataset record as eight string properties, each starting as an empty string, with a
 * plain getter and setter for each and no logic between them. The dataset code has the same name
 * as the one in the field, function and form classes of this package, which is the only tie
 * between them in this code, made by value.
 */
package com.brabelor.fast.webplus.support.form.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * @title: 数据集给实体类
 * @description: 数据集实体类
 */
public class Dataset extends AuditableParamPojo {
	
	/**
	 * Fixed serialization version; changing it makes instances serialized before the change
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * @comment 数据集编码
	 */
	private String c_DATASET_CODE = "";
	/**
	 * @comment 数据集名称
	 */
	private String c_DATASET_NAME = "";
	/**
	 * @comment 数据表名
	 */
	private String c_TABLE_NAME = "";
	/**
	 * @comment 数据集类型
	 */
	private String c_DATASET_TYPE = "";
	/**
	 * @comment 显示类型
	 */
	private String c_DISPLAY_TYPE = "";
	/**
	 * @comment 树ID
	 */
	private String c_TREE_ID = "";
	/**
	 * @comment 树PID
	 */
	private String c_TREE_PARENT_ID = "";
	/**
	 * @comment 树字段
	 */
	private String c_TREE_FIELD = "";

	//set/get方法
	public String getC_DATASET_CODE() {
		return c_DATASET_CODE;
	}
	/**
	 * Stores the value as given with no check, so passing null makes the getter return null
	 * instead of the empty default.
	 */
	public void setC_DATASET_CODE(String c_DATASET_CODE) {
		this.c_DATASET_CODE = c_DATASET_CODE;
	}
	public String getC_DATASET_NAME() {
		return c_DATASET_NAME;
	}
	public void setC_DATASET_NAME(String c_DATASET_NAME) {
		this.c_DATASET_NAME = c_DATASET_NAME;
	}
	public String getC_TABLE_NAME() {
		return c_TABLE_NAME;
	}
	public void setC_TABLE_NAME(String c_TABLE_NAME) {
		this.c_TABLE_NAME = c_TABLE_NAME;
	}
	public String getC_DATASET_TYPE() {
		return c_DATASET_TYPE;
	}
	public void setC_DATASET_TYPE(String c_DATASET_TYPE) {
		this.c_DATASET_TYPE = c_DATASET_TYPE;
	}
	public String getC_DISPLAY_TYPE() {
		return c_DISPLAY_TYPE;
	}
	public void setC_DISPLAY_TYPE(String c_DISPLAY_TYPE) {
		this.c_DISPLAY_TYPE = c_DISPLAY_TYPE;
	}
	public String getC_TREE_ID() {
		return c_TREE_ID;
	}
	public void setC_TREE_ID(String c_TREE_ID) {
		this.c_TREE_ID = c_TREE_ID;
	}
	public String getC_TREE_PARENT_ID() {
		return c_TREE_PARENT_ID;
	}
	public void setC_TREE_PARENT_ID(String c_TREE_PARENT_ID) {
		this.c_TREE_PARENT_ID = c_TREE_PARENT_ID;
	}
	public String getC_TREE_FIELD() {
		return c_TREE_FIELD;
	}
	public void setC_TREE_FIELD(String c_TREE_FIELD) {
		this.c_TREE_FIELD = c_TREE_FIELD;
	}

	
}
