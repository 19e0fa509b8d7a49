package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;

/** A condition column of an export SQL: a fixed value, or the values of refcolumn in the export of table refdata. */
public class XMLConsColumnBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String value;
	private String refdata;
	private String refcolumn;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getRefdata() {
		return refdata;
	}

	public void setRefdata(String refdata) {
		this.refdata = refdata;
	}

	public String getRefcolumn() {
		return refcolumn;
	}

	public void setRefcolumn(String refcolumn) {
		this.refcolumn = refcolumn;
	}
}
