/*
 * Bundles the arguments of a code-restricted data-right query with custom parameters into one
 * serialisable bean. Its fields match IFastDataRightService.query(dataType, array, customParam).
 */
package com.brabelor.right.vo;

import java.util.HashMap;

/** Query of a data-right type restricted to some codes, with custom parameters. */
public class DataSourceCusArrVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String dataType;
	/**
	 * array and customParam are kept and returned by reference, so later changes a caller makes to
	 * them show through.
	 */
	private String[] array;
	private HashMap<String, String> customParam;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String[] getArray() {
		return array;
	}

	public void setArray(String[] array) {
		this.array = array;
	}

	public HashMap<String, String> getCustomParam() {
		return customParam;
	}

	public void setCustomParam(HashMap<String, String> customParam) {
		this.customParam = customParam;
	}
}
