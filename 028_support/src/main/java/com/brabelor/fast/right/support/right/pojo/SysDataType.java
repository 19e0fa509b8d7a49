/*
 * A data-right type that pairs a type code with its display name. Both are plain strings with no
 * defaults, so either one reads as null until it is set.
 */
package com.brabelor.fast.right.support.right.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 数据权限类型
 */
public class SysDataType extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_DATA_TYPE;
	private String c_DATA_TYPE_NAME;

	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}

	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		this.c_DATA_TYPE = c_DATA_TYPE;
	}

	public String getC_DATA_TYPE_NAME() {
		return c_DATA_TYPE_NAME;
	}

	public void setC_DATA_TYPE_NAME(String c_DATA_TYPE_NAME) {
		this.c_DATA_TYPE_NAME = c_DATA_TYPE_NAME;
	}
}
