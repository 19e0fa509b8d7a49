/*
 * Holds one field of an operation log comparison, its code, value and changed flag, all as
 * Strings; getOperLogDataCompare returns a list of these.
 */
package com.brabelor.fast.systemmanager.support.operLog.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 操作日志数据对比：字段、字段值及是否变更(1/0)
 */
public class OperLogDataCompare extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String fieldCode;
	private String fieldValue;
	private String changed;

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public String getChanged() {
		return changed;
	}

	public void setChanged(String changed) {
		this.changed = changed;
	}
}
