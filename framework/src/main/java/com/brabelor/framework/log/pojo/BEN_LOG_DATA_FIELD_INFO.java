/*
 * Plain bean for one field of a logged row, with five string properties that are all null until
 * set.
 */
package com.brabelor.framework.log.pojo;

/** One field of a row. */
public class BEN_LOG_DATA_FIELD_INFO {

	/**
	 * This is the only property that LogArgsSupport.ConverStrToMap fills, with one tab-separated
	 * piece of the row's text. For example, "a\tb\t" gives two fields, with values "a" and "b".
	 */
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	private String fieldName;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	private String fieldValue;

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	private String fieldText;

	public String getFieldText() {
		return fieldText;
	}

	public void setFieldText(String fieldText) {
		this.fieldText = fieldText;
	}

	private String fieldConver;

	public String getFieldConver() {
		return fieldConver;
	}

	public void setFieldConver(String fieldConver) {
		this.fieldConver = fieldConver;
	}
}
