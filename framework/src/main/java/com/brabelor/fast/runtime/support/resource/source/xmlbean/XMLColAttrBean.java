package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;

/** A column of an exported table: name and Oracle data type. */
public class XMLColAttrBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String type;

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
}
