package com.brabelor.fast.task.support.task.pojo;

import java.util.Date;

/**
 * Completion notice for one execution, carrying the execute id, the completion time and an ignore
 * code.
 */
public class TaskCompleteMessage {
	private String executeId;
	private Date completeDate;
	public Date getCompleteDate() {
		return completeDate;
	}

	public void setCompleteDate(Date completeDate) {
		this.completeDate = completeDate;
	}

	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}

	public String getIgnoreCode() {
		return ignoreCode;
	}

	public void setIgnoreCode(String ignoreCode) {
		this.ignoreCode = ignoreCode;
	}

	private String ignoreCode;

}
