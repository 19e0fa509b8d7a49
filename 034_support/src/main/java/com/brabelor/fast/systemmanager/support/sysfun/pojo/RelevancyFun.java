/*
 * Adds two string codes, c_FUN_CODE and c_CHILD_CODE, to the fields BasePojo provides, exposed
 * through getters and setters that store whatever they are given, null included.
 */
package com.brabelor.fast.systemmanager.support.sysfun.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class RelevancyFun extends BasePojo{

	private static final long serialVersionUID = 1L;
	
	private String c_FUN_CODE;
	private String c_CHILD_CODE;
	
	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}
	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}
	public String getC_CHILD_CODE() {
		return c_CHILD_CODE;
	}
	public void setC_CHILD_CODE(String c_CHILD_CODE) {
		this.c_CHILD_CODE = c_CHILD_CODE;
	}
	

}
