package com.brabelor.framework.api.license;

/** The licence this node runs under, as the code reads it. */
public class License4Client implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
