package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme;

import com.brabelor.framework.api.common.co.BasePojo;

public class DocProperty extends BasePojo {
	private String c_TEMP_CODE;

	private String c_SERVER_CODE;

	public String getC_TEMP_CODE() {
		return c_TEMP_CODE;
	}

	public void setC_TEMP_CODE(String c_TEMP_CODE) {
		this.c_TEMP_CODE = c_TEMP_CODE;
	}

	public String getC_SERVER_CODE() {
		return c_SERVER_CODE;
	}

	public void setC_SERVER_CODE(String c_SERVER_CODE) {
		this.c_SERVER_CODE = c_SERVER_CODE;
	}

}
