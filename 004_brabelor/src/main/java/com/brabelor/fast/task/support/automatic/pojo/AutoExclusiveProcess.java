/*
 * Holds two strings, processExclusiveCodes and processExclusiveNames, that are set and read only
 * through plain accessors. The class neither splits nor checks them, so any format inside each
 * string is the caller's concern.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

public class AutoExclusiveProcess extends AuditableParamPojo {

	private static final long serialVersionUID = 1L;
	
	private String processExclusiveCodes;
	private String processExclusiveNames;
	
	
	public String getProcessExclusiveCodes() {
		return processExclusiveCodes;
	}
	public void setProcessExclusiveCodes(String processExclusiveCodes) {
		this.processExclusiveCodes = processExclusiveCodes;
	}
	public String getProcessExclusiveNames() {
		return processExclusiveNames;
	}
	public void setProcessExclusiveNames(String processExclusiveNames) {
		this.processExclusiveNames = processExclusiveNames;
	}
	
	
}
