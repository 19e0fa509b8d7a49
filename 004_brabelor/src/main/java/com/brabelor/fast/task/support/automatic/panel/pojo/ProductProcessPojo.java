/*
 * Groups a portCode and portName with three int task counts, a currentTasks String and a list of
 * TaskProcessStatistics entries as a mutable bean whose getters and setters pass values straight
 * through. The counts are independent fields, so nothing keeps totalTaskCount equal to, say,
 * completeTaskCount 3 plus runningTaskCount 2; a caller must set 5 itself.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import java.util.List;

public class ProductProcessPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private int completeTaskCount;
	private String currentTasks;
	private String portCode;
	private String portName;
	private int runningTaskCount;
	private List<TaskProcessStatistics> taskProcessStatistics;
	private int totalTaskCount;

	public int getCompleteTaskCount() {
		return completeTaskCount;
	}

	public void setCompleteTaskCount(int completeTaskCount) {
		this.completeTaskCount = completeTaskCount;
	}

	public String getCurrentTasks() {
		return currentTasks;
	}

	public void setCurrentTasks(String currentTasks) {
		this.currentTasks = currentTasks;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public int getRunningTaskCount() {
		return runningTaskCount;
	}

	public void setRunningTaskCount(int runningTaskCount) {
		this.runningTaskCount = runningTaskCount;
	}

	public List<TaskProcessStatistics> getTaskProcessStatistics() {
		return taskProcessStatistics;
	}

	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show through
	 * getTaskProcessStatistics; null is accepted, and a list never set reads as null.
	 */
	public void setTaskProcessStatistics(List<TaskProcessStatistics> taskProcessStatistics) {
		this.taskProcessStatistics = taskProcessStatistics;
	}

	public int getTotalTaskCount() {
		return totalTaskCount;
	}

	public void setTotalTaskCount(int totalTaskCount) {
		this.totalTaskCount = totalTaskCount;
	}


}
