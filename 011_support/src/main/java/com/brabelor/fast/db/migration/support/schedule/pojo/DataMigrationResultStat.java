/*
 * Holds the outcome of a migration run: success, failure and warning counts, plan, task, task item
 * and port codes, a business date, a message, and nested instances of the same type as details.
 * Callers set every value, and nothing here derives one field from another.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataMigrationResultStat {

	/**
	 * The counts are ints that start at 0 and are never summed from details, so a parent's totals
	 * are whatever the caller sets.
	 */
	private int	success	;
	private int fail	;	
	private int warn;	
	
	private String planCode;
	private String taskCode;
	private String taskItemCode;
	private String portCode;
	private String resultMsg;
	private Date bizDate;
	
	public Date getBizDate() {
		return bizDate;
	}
	/**
	 * The Date is stored as given, not copied, so later changes to the caller's Date object show
	 * up here.
	 */
	public void setBizDate(Date bizDate) {
		this.bizDate = bizDate;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	public String getPortCode() {
		return portCode;
	}
	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}
	public String getTaskItemCode() {
		return taskItemCode;
	}
	public void setTaskItemCode(String taskItemCode) {
		this.taskItemCode = taskItemCode;
	}
	/**
	 * Starts as an empty list, so getDetails is non-null unless setDetails(null) is called. The
	 * setter keeps the given list itself and the getter returns the live list, so adding to it
	 * changes this object.
	 */
	private List<DataMigrationResultStat> details = new ArrayList<DataMigrationResultStat>();
	
	public List<DataMigrationResultStat> getDetails() {
		return details;
	}
	public void setDetails(List<DataMigrationResultStat> details) {
		this.details = details;
	}
	
	public int getSuccess() {
		return success;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	public int getFail() {
		return fail;
	}
	public void setFail(int fail) {
		this.fail = fail;
	}
	public int getWarn() {
		return warn;
	}
	public void setWarn(int warn) {
		this.warn = warn;
	}
	
	public String getPlanCode() {
		return planCode;
	}
	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}
	public String getTaskCode() {
		return taskCode;
	}
	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

}
