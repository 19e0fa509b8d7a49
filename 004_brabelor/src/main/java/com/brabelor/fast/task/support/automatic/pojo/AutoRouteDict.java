/*
 * Holds a dataName, dataType and dataValue triple of Strings as a mutable bean with pass-through
 * accessors; no field is checked against dataType.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoRouteDict extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String dataName;
	private String dataType;
	/**
	 * dataValue stays a String whatever dataType holds.
	 */
	private String dataValue;

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataValue() {
		return dataValue;
	}

	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}


}
