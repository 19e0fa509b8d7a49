package com.brabelor.platform.support.resource.sysfun.pojo;

import com.brabelor.framework.api.common.co.SysFun;

/** A menu entry: a function with its level and application class. */
public class SysMenu extends SysFun {

	private static final long serialVersionUID = 1L;




	private String c_DV_APP_CLS;

	public String getC_DV_APP_CLS() {
		return c_DV_APP_CLS;
	}

	public void setC_DV_APP_CLS(String c_DV_APP_CLS) {
		this.c_DV_APP_CLS = c_DV_APP_CLS;
	}
}
