/*
 * A serializable bean holding a bundle's code, name and state text, each set and read without
 * checks.
 */
package com.brabelor.framework.api.deploy.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class BundleInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	/**
	 * Stored as given; the setter does not check it against the state names the getter lists.
	 */
	private String state;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The bundle's OSGi state by name (ACTIVE, RESOLVED, ...). */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}



}
