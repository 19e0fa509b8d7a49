/*
 * Holds one named entry with an int id, a status String and success, fail and warn counts,
 * extending BaseBean rather than the BasePojo used by the other classes in this package.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskProcessStatistics extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * id is an int, so an entry never given one reads as 0.
	 */
	private int id;
	private int failCount;
	private String name;
	private String status;
	private int successCount;
	private int warnCount;

	public int getFailCount() {
		return failCount;
	}

	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public int getWarnCount() {
		return warnCount;
	}

	public void setWarnCount(int warnCount) {
		this.warnCount = warnCount;
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
