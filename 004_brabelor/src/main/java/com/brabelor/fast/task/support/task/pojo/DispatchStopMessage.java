/*
 * Serializable message that pairs a plan code with an execute id; both stay null until set.
 */
package com.brabelor.fast.task.support.task.pojo;

import java.io.Serializable;

public class DispatchStopMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private String planCode;
	private String executeId;

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}

}
