/*
 * Wraps a single String code, c_TN_CODE, as a BasePojo; TableList holds a list of these for an
 * ImpCfg.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ImpTable extends BasePojo {
	private String c_TN_CODE;

	public String getC_TN_CODE() {
		return c_TN_CODE;
	}

	public void setC_TN_CODE(String c_TN_CODE) {
		this.c_TN_CODE = c_TN_CODE;
	}

}
