/*
 * Describes one column of a TargetTable with plain accessors. It holds a name, a type string, a
 * nullable flag kept as a string, an int length, precision and scale, and a default value string.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import com.brabelor.framework.api.common.co.BasePojo;

public class Column extends BasePojo {
	private String name;

	private String type;

	/**
	 * Kept as a String, so whatever form the flag takes passes through unchanged; nothing here
	 * parses it.
	 */
	private String nullable;

	/**
	 * dataLength, dataPrecision and dataScale are primitive ints that read 0 when never set. A
	 * reader therefore cannot tell an absent size from a zero one.
	 */
	private int dataLength;

	private int dataPrecision;

	private int dataScale;

	private String defaultValue;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNullable() {
		return nullable;
	}

	public void setNullable(String nullable) {
		this.nullable = nullable;
	}

	public int getDataLength() {
		return dataLength;
	}

	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
	}

	public int getDataPrecision() {
		return dataPrecision;
	}

	public void setDataPrecision(int dataPrecision) {
		this.dataPrecision = dataPrecision;
	}

	public int getDataScale() {
		return dataScale;
	}

	public void setDataScale(int dataScale) {
		this.dataScale = dataScale;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

}
