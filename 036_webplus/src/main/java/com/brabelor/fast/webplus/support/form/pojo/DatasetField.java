/*
 * Describes one field of a dataset in three groups: its storage attributes (type, length,
 * precision, format), how it is shown and edited (dictionary type, formatter, widget, hidden and
 * read-only flags), and its validation limits (required, length and value bounds, regular
 * expression). Text properties start as empty strings and numeric ones as 0, so a new instance
 * returns no null until a setter is given null. The accessors only read and write the fields. The
 * dataset code ties a field to a dataset by value.
 */
package com.brabelor.fast.webplus.support.form.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * @title: DatasetField
 */
public class DatasetField extends AuditableParamPojo {
	
	/**
	 * Fixed serialization version, as in the other classes of this package.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @comment 字段顺序号
	 */
	private int n_ORDER = 0;
	/**
	 * @comment 数据集编码
	 */
	private String c_DATASET_CODE = "";
	/**
	 * @comment 字段类型
	 */
	private String c_FIELD_TYPE = "";
	/**
	 * @comment 字段编码(字段名称)
	 */
	private String c_FIELD_CODE = "";
	/**
	 * @comment 字段名称
	 */
	private String c_LABEL_NAME = "";
	/**
	 * @comment 字段长度
	 */
	private int n_FIELD_LENGTH = 0;
	/**
	 * @comment 字段精度
	 */
	private int n_FIELD_PRECISION = 0;
	/**
	 * @comment 字段格式
	 */
	private String c_FIELD_FORMAT = "";
	/**
	 * @comment 是否为空
	 */
	private int n_IS_NULL = 0;
	/**
	 * @comment 默认值
	 */
	private String c_DEFAULT_VALUE = "";
	/**
	 * @comment 字典类型
	 */
	private String c_DICT_TYPE = "";
	/**
	 * @comment 表达式
	 */
	private String c_FORMATTER = "";
	/**
	 * @comment 是否隐藏
	 */
	private int n_IS_HIDDEN = 0;
	/**
	 * @comment 是否只读
	 */
	private int n_IS_READONLY = 0;
	/**
	 * @comment 新增默认值
	 */
	private String c_INSERT_VALUE = "";
	/**
	 * @comment 控件类型
	 */
	private String c_WIDGET_TYPE = "";
	/**
	 * @comment 是否必填
	 */
	private int n_REQUIRED = 0;
	/**
	 * @comment 最小长度
	 */
	private int n_MIN_LENGTH = 0;
	/**
	 * @comment 最大长度
	 */
	private int n_MAX_LENGTH = 0;
	/**
	 * @comment 最小值
	 */
	private int n_MIN_VALUE = 0;
	/**
	 * @comment 最大值
	 */
	private int n_MAX_VALUE = 0;
	/**
	 * @comment 正则表达
	 */
	private String c_REGEXP = "";
	/**
	 * @comment 备注
	 */
	private String c_REMARK = "";

	//get/set 方法 
	public int getN_ORDER() {
		return n_ORDER;
	}
	/**
	 * The order number is stored as given; nothing here keeps order numbers unique or contiguous
	 * within a dataset.
	 */
	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}
	public String getC_DATASET_CODE() {
		return c_DATASET_CODE;
	}
	public void setC_DATASET_CODE(String c_DATASET_CODE) {
		this.c_DATASET_CODE = c_DATASET_CODE;
	}
	public String getC_FIELD_TYPE() {
		return c_FIELD_TYPE;
	}
	public void setC_FIELD_TYPE(String c_FIELD_TYPE) {
		this.c_FIELD_TYPE = c_FIELD_TYPE;
	}
	/**
	 * A form field holds a property of the same name, which is how form fields can be paired with
	 * these fields by value.
	 */
	public String getC_FIELD_CODE() {
		return c_FIELD_CODE;
	}
	public void setC_FIELD_CODE(String c_FIELD_CODE) {
		this.c_FIELD_CODE = c_FIELD_CODE;
	}
	public String getC_LABEL_NAME() {
		return c_LABEL_NAME;
	}
	public void setC_LABEL_NAME(String c_LABEL_NAME) {
		this.c_LABEL_NAME = c_LABEL_NAME;
	}
	public int getN_FIELD_LENGTH() {
		return n_FIELD_LENGTH;
	}
	public void setN_FIELD_LENGTH(int n_FIELD_LENGTH) {
		this.n_FIELD_LENGTH = n_FIELD_LENGTH;
	}
	public int getN_FIELD_PRECISION() {
		return n_FIELD_PRECISION;
	}
	/**
	 * Length and precision are independent ints; nothing checks that precision is at most length
	 * or that either is non-negative.
	 */
	public void setN_FIELD_PRECISION(int n_FIELD_PRECISION) {
		this.n_FIELD_PRECISION = n_FIELD_PRECISION;
	}
	public String getC_FIELD_FORMAT() {
		return c_FIELD_FORMAT;
	}
	public void setC_FIELD_FORMAT(String c_FIELD_FORMAT) {
		this.c_FIELD_FORMAT = c_FIELD_FORMAT;
	}
	public int getN_IS_NULL() {
		return n_IS_NULL;
	}
	/**
	 * This flag, like the other n_IS_ flags and n_REQUIRED, is an int starting at 0; the class
	 * fixes no meaning for other values, so callers must agree on the encoding.
	 */
	public void setN_IS_NULL(int n_IS_NULL) {
		this.n_IS_NULL = n_IS_NULL;
	}
	public String getC_DEFAULT_VALUE() {
		return c_DEFAULT_VALUE;
	}
	public void setC_DEFAULT_VALUE(String c_DEFAULT_VALUE) {
		this.c_DEFAULT_VALUE = c_DEFAULT_VALUE;
	}
	public String getC_DICT_TYPE() {
		return c_DICT_TYPE;
	}
	public void setC_DICT_TYPE(String c_DICT_TYPE) {
		this.c_DICT_TYPE = c_DICT_TYPE;
	}
	public String getC_FORMATTER() {
		return c_FORMATTER;
	}
	public void setC_FORMATTER(String c_FORMATTER) {
		this.c_FORMATTER = c_FORMATTER;
	}
	public int getN_IS_HIDDEN() {
		return n_IS_HIDDEN;
	}
	public void setN_IS_HIDDEN(int n_IS_HIDDEN) {
		this.n_IS_HIDDEN = n_IS_HIDDEN;
	}
	public int getN_IS_READONLY() {
		return n_IS_READONLY;
	}
	public void setN_IS_READONLY(int n_IS_READONLY) {
		this.n_IS_READONLY = n_IS_READONLY;
	}
	public String getC_INSERT_VALUE() {
		return c_INSERT_VALUE;
	}
	public void setC_INSERT_VALUE(String c_INSERT_VALUE) {
		this.c_INSERT_VALUE = c_INSERT_VALUE;
	}
	public String getC_WIDGET_TYPE() {
		return c_WIDGET_TYPE;
	}
	public void setC_WIDGET_TYPE(String c_WIDGET_TYPE) {
		this.c_WIDGET_TYPE = c_WIDGET_TYPE;
	}
	public int getN_REQUIRED() {
		return n_REQUIRED;
	}
	public void setN_REQUIRED(int n_REQUIRED) {
		this.n_REQUIRED = n_REQUIRED;
	}
	public int getN_MIN_LENGTH() {
		return n_MIN_LENGTH;
	}
	/**
	 * The min and max bounds are set separately and never compared, so a pair such as min 10 and
	 * max 5 is accepted, and callers must keep the order.
	 */
	public void setN_MIN_LENGTH(int n_MIN_LENGTH) {
		this.n_MIN_LENGTH = n_MIN_LENGTH;
	}
	public int getN_MAX_LENGTH() {
		return n_MAX_LENGTH;
	}
	public void setN_MAX_LENGTH(int n_MAX_LENGTH) {
		this.n_MAX_LENGTH = n_MAX_LENGTH;
	}
	public int getN_MIN_VALUE() {
		return n_MIN_VALUE;
	}
	/**
	 * Value bounds are ints, so a limit with a fraction or outside the int range can't be held
	 * here.
	 */
	public void setN_MIN_VALUE(int n_MIN_VALUE) {
		this.n_MIN_VALUE = n_MIN_VALUE;
	}
	public int getN_MAX_VALUE() {
		return n_MAX_VALUE;
	}
	public void setN_MAX_VALUE(int n_MAX_VALUE) {
		this.n_MAX_VALUE = n_MAX_VALUE;
	}
	public String getC_REGEXP() {
		return c_REGEXP;
	}
	/**
	 * The pattern is kept as plain text and never compiled here, so an invalid expression only
	 * shows up where it is used.
	 */
	public void setC_REGEXP(String c_REGEXP) {
		this.c_REGEXP = c_REGEXP;
	}
	public String getC_REMARK() {
		return c_REMARK;
	}
	public void setC_REMARK(String c_REMARK) {
		this.c_REMARK = c_REMARK;
	}

	
}
