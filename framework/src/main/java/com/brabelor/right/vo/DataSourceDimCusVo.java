/*
 * Bundles a type, a dimension type, codes and custom parameters into one serialisable argument.
 * They match the four-argument IFastDataRightService.queryByDimension.
 */
package com.brabelor.right.vo;

import java.util.HashMap;

/** Query of a data-right type by dimension with custom parameters. */
public class DataSourceDimCusVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The field is named type here, where DataSourceCusVo and DataSourceCusArrVo use dataType, so
	 * the bean property names differ.
	 */
	private String type;
	private String dimensionType;
	private String[] codes;
	private HashMap<String, String> customParam;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDimensionType() {
		return dimensionType;
	}

	public void setDimensionType(String dimensionType) {
		this.dimensionType = dimensionType;
	}

	public String[] getCodes() {
		return codes;
	}

	public void setCodes(String[] codes) {
		this.codes = codes;
	}

	public HashMap<String, String> getCustomParam() {
		return customParam;
	}

	public void setCustomParam(HashMap<String, String> customParam) {
		this.customParam = customParam;
	}
}
