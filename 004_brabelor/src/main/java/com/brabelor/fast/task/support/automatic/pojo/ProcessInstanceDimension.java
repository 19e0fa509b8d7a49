/*
 * Ties an instance id to a data type and a selected value, all three plain strings stored as
 * given. Nothing checks whether they are null or well formed.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ProcessInstanceDimension extends BasePojo{
	private static final long serialVersionUID = 1L;
	private String c_INSTANCE_ID;
	private String C_DATA_TYPE;
	private String C_SELECT_VALUE;
	
	public String getC_INSTANCE_ID() {
		return c_INSTANCE_ID;
	}
	public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
		this.c_INSTANCE_ID = c_INSTANCE_ID;
	}
	public String getC_DATA_TYPE() {
		return C_DATA_TYPE;
	}
	/**
	 * The field starts with an upper-case C and the parameter with a lower-case c, so this
	 * assignment reaches the field without this.
	 */
	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		C_DATA_TYPE = c_DATA_TYPE;
	}
	public String getC_SELECT_VALUE() {
		return C_SELECT_VALUE;
	}
	public void setC_SELECT_VALUE(String c_SELECT_VALUE) {
		C_SELECT_VALUE = c_SELECT_VALUE;
	}
}
