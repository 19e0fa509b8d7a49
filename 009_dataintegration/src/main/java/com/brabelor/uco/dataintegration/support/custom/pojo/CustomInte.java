/*
 * Carries a CustomInte entry as three Strings on top of BasePojo; ICustomInteService looks entries
 * up by type alone, or by code together with type.
 */
package com.brabelor.uco.dataintegration.support.custom.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class CustomInte extends BasePojo {
	private String inteCode;

	public String getInteCode() {
		return inteCode;
	}

	public void setInteCode(String inteCode) {
		this.inteCode = inteCode;
	}

	/**
	 * Passed together with inteCode to getCustomInteByCode.
	 */
	private String inteType;

	private String inteName;

	public String getInteType() {
		return inteType;
	}

	public void setInteType(String inteType) {
		this.inteType = inteType;
	}

	public String getInteName() {
		return inteName;
	}

	public void setInteName(String inteName) {
		this.inteName = inteName;
	}
}
