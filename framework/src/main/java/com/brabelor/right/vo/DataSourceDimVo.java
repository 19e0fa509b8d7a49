/*
 * Bundles a type, a dimension type and codes as one serialisable argument, matching the
 * three-argument IFastDataRightService.queryByDimension.
 */
package com.brabelor.right.vo;

/** Query of a data-right type by dimension, restricted to some codes. */
public class DataSourceDimVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String dimensionType;
	/**
	 * codes is null until set and is kept by reference.
	 */
	private String[] codes;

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
}
