/*
 * Bundles a data type, a dimension code and custom parameters as one serialisable argument. They
 * match IFastDataRightService.queryByType(dataType, dimensionCode, customParam).
 */
package com.brabelor.right.vo;

import java.util.HashMap;

/** Query of a data-right type by dimension code with custom parameters. */
public class DataSourceTypeDimVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String dataType;
	/**
	 * The field holds a dimension code, where DataSourceDimVo and DataSourceDimCusVo hold a
	 * dimensionType.
	 */
	private String dimensionCode;
	private HashMap<String, String> customParam;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDimensionCode() {
		return dimensionCode;
	}

	public void setDimensionCode(String dimensionCode) {
		this.dimensionCode = dimensionCode;
	}

	public HashMap<String, String> getCustomParam() {
		return customParam;
	}

	public void setCustomParam(HashMap<String, String> customParam) {
		this.customParam = customParam;
	}
}
