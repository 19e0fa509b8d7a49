/*
 * Holds the identifiers of a process, its instance, a task and its instance, along with when a
 * warning was produced and a delay in milliseconds. Every String field starts as null. The delay
 * is a primitive long, so it starts at 0.
 */
package com.brabelor.fast.task.support.automatic.pojo.message;

/**
 * @ClassName: EarlyWarningDataWrapper
 * @Description: 流程信息
 */
public class EarlyWarningDataWrapper {
	 /* 流程编号 */
    private String  processCode;
    /* 流程实例号 */
    private String  processInstId;
    /* 任务代码 */
    private String  taskCode;
    /* 任务实例号 */
    private String  taskInstId;
	/*预警产生时间*/
	private String earlyWarningTime;
	
	/**
	 * Because the delay is primitive it can never be null: a wrapper whose delay was never set
	 * returns 0 from getWarningDelayMills.
	 */
	private long warningDelayMills;
	
	public long getWarningDelayMills() {
		return warningDelayMills;
	}

	public void setWarningDelayMills(long warningDelayMills) {
		this.warningDelayMills = warningDelayMills;
	}

	public String getEarlyWarningTime() {
		return earlyWarningTime;
	}

	public void setEarlyWarningTime(String earlyWarningTime) {
		this.earlyWarningTime = earlyWarningTime;
	}



	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getProcessInstId() {
		return processInstId;
	}

	public void setProcessInstId(String processInstId) {
		this.processInstId = processInstId;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskInstId() {
		return taskInstId;
	}

	public void setTaskInstId(String taskInstId) {
		this.taskInstId = taskInstId;
	}
}
