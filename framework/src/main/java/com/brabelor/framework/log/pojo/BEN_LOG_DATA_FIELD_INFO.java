package com.brabelor.framework.log.pojo;

/** One field of a row. */
public class BEN_LOG_DATA_FIELD_INFO {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
