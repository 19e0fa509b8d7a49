/*
 * Returned by IFastDeploy.beforeUnInstall. success is false until set, so a fresh instance reports
 * failure with a null message.
 */
package com.brabelor.deploy.pojo;

import java.io.Serializable;

/** Whether an (un)install may go on, and why not. */
public class InstallRs implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;
	private String errorMsg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
