/*
 * Holds success, warning and failure counts with their descriptions, a total and a change time, as
 * a plain bean with a getter and setter for each field.
 */
package com.brabelor.fast.task.support.automatic.ittech.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ITTechnologyWorkSpaceTaskStatusPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * changeTime is a primitive long, so it reads 0 until set and can never be null.
	 */
	private long changeTime;
	/**
	 * Primitive counts start at zero, so an unset count cannot be told apart from a real zero.
	 */
	private int failCount;
	/**
	 * Each description is a String that stays null until its setter is called.
	 */
	private String failDesc;
	private int successCount;
	private String successDesc;
	/**
	 * total is stored on its own; no code here ties it to the sum of the three counts.
	 */
	private int total;
	private int warnCount;
	private String warnDesc;

	public long getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}

	public int getFailCount() {
		return failCount;
	}

	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	public String getFailDesc() {
		return failDesc;
	}

	public void setFailDesc(String failDesc) {
		this.failDesc = failDesc;
	}

	public int getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public String getSuccessDesc() {
		return successDesc;
	}

	public void setSuccessDesc(String successDesc) {
		this.successDesc = successDesc;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getWarnCount() {
		return warnCount;
	}

	public void setWarnCount(int warnCount) {
		this.warnCount = warnCount;
	}

	public String getWarnDesc() {
		return warnDesc;
	}

	public void setWarnDesc(String warnDesc) {
		this.warnDesc = warnDesc;
	}


}
