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

}
