/*
 * Plain bean that holds a process code, a task id and a date.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.Date;

public class IAutomaticTaskCheckServiceControllerVo {

	/**
	 * The date here is a java.util.Date, unlike the String dates in several other VOs in this
	 * package.
	 */
	private Date date;
	private String processCode;
	private String taskId;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}


}
