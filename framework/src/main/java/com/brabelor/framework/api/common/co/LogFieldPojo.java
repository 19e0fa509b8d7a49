/*
 * Carries one logged field as three strings: its name, its value and its display text. They are
 * filled either by the three-argument constructor or by the setters.
 */
package com.brabelor.framework.api.common.co;

import com.brabelor.framework.api.common.co.BasePojo;

/** One field of a logged row: name, value and display text. */
public class LogFieldPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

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

	/** The field's display text. */
	private String fieldText;

	/**
	 * Leaves all three fields null, for callers that fill them through the setters.
	 */
	public LogFieldPojo() {
	}

	/**
	 * Stores the three arguments as given, with no null or empty checks.
	 */
	public LogFieldPojo(String fieldName, String fieldValue, String fieldText) {
		setFieldName(fieldName);
		setFieldValue(fieldValue);
		this.fieldText = fieldText;
	}

	public String getFieldText() {
		return fieldText;
	}

	public void setFieldText(String fieldText) {
		this.fieldText = fieldText;
	}
}
