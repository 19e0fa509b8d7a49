/*
 * Holds the counters for one process in a push message: a process code, four int counters and a
 * change time. There are no error or unstarted counters, unlike InstanceModel. All values start at
 * 0 or null, and the setters store them without checks.
 */
package com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel;

import com.brabelor.framework.api.task.msgpush.model.BaseModel;

/**
 * 流程推送数据模型
 */
public class ProcessModel extends BaseModel {
	private String processCode;
	private int compCount;
	private int runCount;
	private int totalCount;
	private int warnCount;
	/**
	 * Defaults to 0 when unset.
	 */
	private long changeTime;

	public long getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public int getCompCount() {
		return compCount;
	}

	public void setCompCount(int compCount) {
		this.compCount = compCount;
	}

	public int getRunCount() {
		return runCount;
	}

	public void setRunCount(int runCount) {
		this.runCount = runCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getWarnCount() {
		return warnCount;
	}

	public void setWarnCount(int warnCount) {
		this.warnCount = warnCount;
	}
}
