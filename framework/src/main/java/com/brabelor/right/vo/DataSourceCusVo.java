/*
 * Bundles a data-right type and its custom parameters as one serialisable argument, matching
 * IFastDataRightService.query(type, customParam).
 */
package com.brabelor.right.vo;

import java.util.HashMap;

/** Query of a data-right type with custom parameters. */
public class DataSourceCusVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String dataType;
	/**
	 * customParam is null until set, and the map is kept by reference.
	 */
	private HashMap<String, String> customParam;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public HashMap<String, String> getCustomParam() {
		return customParam;
	}

	public void setCustomParam(HashMap<String, String> customParam) {
		this.customParam = customParam;
	}
}
