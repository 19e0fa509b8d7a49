/*
 * Holds an instance id together with one parameter code and its value, all plain strings returned
 * as set. Nothing here checks that the code is unique or the value is not null.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ProcessInstanceParam extends BasePojo{
	
	private String c_INSTANCE_ID;
	private String c_PARAM_CODE;
	private String c_PARAM_VALUE;
	
	public String getC_INSTANCE_ID() {
		return c_INSTANCE_ID;
	}
	public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
		this.c_INSTANCE_ID = c_INSTANCE_ID;
	}
	public String getC_PARAM_CODE() {
		return c_PARAM_CODE;
	}
	public void setC_PARAM_CODE(String c_PARAM_CODE) {
		this.c_PARAM_CODE = c_PARAM_CODE;
	}
	public String getC_PARAM_VALUE() {
		return c_PARAM_VALUE;
	}
	public void setC_PARAM_VALUE(String c_PARAM_VALUE) {
		this.c_PARAM_VALUE = c_PARAM_VALUE;
	}

}
