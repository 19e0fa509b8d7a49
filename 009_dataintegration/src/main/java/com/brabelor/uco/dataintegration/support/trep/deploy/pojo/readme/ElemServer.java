package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme;

import com.brabelor.framework.api.common.co.BasePojo;

public class ElemServer extends BasePojo {
	private String c_SERVER_CODE;

	public String getC_SERVER_CODE() {
		return c_SERVER_CODE;
	}

	public void setC_SERVER_CODE(String c_SERVER_CODE) {
		this.c_SERVER_CODE = c_SERVER_CODE;
	}

}
