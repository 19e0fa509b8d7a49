/*
 * A BasePojo holding one name and one description through plain getters and setters, with no
 * checks or defaults.
 */
package com.brabelor.framework.api.paracheck.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The required service. */
public class RequiredService extends BasePojo {

	/**
	 * Fixed at 1 so serialized forms stay compatible while the fields don't change.
	 */
	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String desc;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
