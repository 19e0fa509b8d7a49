/*
 * Adds a single date string, c_DATE, to the BasePojo base. The setter stores it with no format
 * check.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ProcessInstanceBatch extends BasePojo{
	private static final long serialVersionUID = -767388881121476465L;
	private String c_DATE;
	
	public String getC_DATE() {
		return c_DATE;
	}
	public void setC_DATE(String c_DATE) {
		this.c_DATE = c_DATE;
	}
}
