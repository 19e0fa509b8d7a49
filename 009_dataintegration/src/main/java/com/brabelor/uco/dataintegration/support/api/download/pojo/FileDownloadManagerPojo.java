package com.brabelor.uco.dataintegration.support.api.download.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class FileDownloadManagerPojo extends BasePojo {
	private String c_CODE;

	public String getC_CODE() {
		return c_CODE;
	}

	public void setC_CODE(String c_CODE) {
		this.c_CODE = c_CODE;
	}

}
