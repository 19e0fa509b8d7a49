/*
 * Holds a code and name pair as a BasePojo, with plain getters and setters and no checks on either
 * value.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class KeyPort extends BasePojo {
	private String code;

	private String name;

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

}
