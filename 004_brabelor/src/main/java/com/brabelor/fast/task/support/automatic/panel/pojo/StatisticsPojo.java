/*
 * Holds five int status counts plus a taskId and monitorPointName as a mutable bean with
 * pass-through accessors. The counts default to 0 and are not summed or checked against each
 * other; with successCount 4, failCount 1 and warnCount 2, any total such as 7 must be computed by
 * the reader.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class StatisticsPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private int executingCount;
	private int failCount;
	private String monitorPointName;
	private int notStartCount;
	private int successCount;
	private String taskId;
	private int warnCount;

	public int getExecutingCount() {
		return executingCount;
	}

	public void setExecutingCount(int executingCount) {
		this.executingCount = executingCount;
	}

	public int getFailCount() {
		return failCount;
	}

	/**
	 * Accepts any int, including negatives; no range is enforced.
	 */
	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	public String getMonitorPointName() {
		return monitorPointName;
	}

	public void setMonitorPointName(String monitorPointName) {
		this.monitorPointName = monitorPointName;
	}

	public int getNotStartCount() {
		return notStartCount;
	}

	public void setNotStartCount(int notStartCount) {
		this.notStartCount = notStartCount;
	}

	public int getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public int getWarnCount() {
		return warnCount;
	}

	public void setWarnCount(int warnCount) {
		this.warnCount = warnCount;
	}


}
