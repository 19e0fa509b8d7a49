/*
 * Holds values in private fields with plain accessors and no logic. These are a dblink string,
 * process and task instance ids, business and run dates, the full and completed source-key lists,
 * a PortSourceKeyStatus, a list of finished PortSourceKeyImp records and a success flag. Comparing
 * sourceKeysList with completeSourceKeyList or deciding isSuccess is left to the callers that fill
 * the bean.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyImp;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;

import java.util.Date;
import java.util.List;

public class PortSourceKeyStatusVo {
	private String dblink;
	private Date objBizDate;
	private String processInstanceId;
	private String taskInstId;
	/**
	 * bizStartTime is kept as a String, while objBizDate, relaExeDate and date are java.util.Date,
	 * and nothing here converts between the two forms.
	 */
	private String bizStartTime;
	private List<String> sourceKeysList;
	private Date relaExeDate;
	private List<String> completeSourceKeyList;
	private Date date;
	private PortSourceKeyStatus portSourceKeyStatus;
	private List<PortSourceKeyImp> impDoneList;
	/**
	 * isSuccess defaults to false, so a bean that is never marked reads as unsuccessful, and its
	 * accessors are isSuccess() and setSuccess().
	 */
	private boolean isSuccess;

	public String getDblink() {
		return dblink;
	}

	public void setDblink(String dblink) {
		this.dblink = dblink;
	}

	public Date getObjBizDate() {
		return objBizDate;
	}

	public void setObjBizDate(Date objBizDate) {
		this.objBizDate = objBizDate;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public String getTaskInstId() {
		return taskInstId;
	}

	public void setTaskInstId(String taskInstId) {
		this.taskInstId = taskInstId;
	}

	public String getBizStartTime() {
		return bizStartTime;
	}

	public void setBizStartTime(String bizStartTime) {
		this.bizStartTime = bizStartTime;
	}

	/**
	 * Returns the stored list itself, so adding a key to the result changes this bean, and the
	 * result is null until setSourceKeysList is called.
	 */
	public List<String> getSourceKeysList() {
		return sourceKeysList;
	}

	public void setSourceKeysList(List<String> sourceKeysList) {
		this.sourceKeysList = sourceKeysList;
	}

	public Date getRelaExeDate() {
		return relaExeDate;
	}

	public void setRelaExeDate(Date relaExeDate) {
		this.relaExeDate = relaExeDate;
	}

	public List<String> getCompleteSourceKeyList() {
		return completeSourceKeyList;
	}

	public void setCompleteSourceKeyList(List<String> completeSourceKeyList) {
		this.completeSourceKeyList = completeSourceKeyList;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public PortSourceKeyStatus getPortSourceKeyStatus() {
		return portSourceKeyStatus;
	}

	public void setPortSourceKeyStatus(PortSourceKeyStatus portSourceKeyStatus) {
		this.portSourceKeyStatus = portSourceKeyStatus;
	}

	/**
	 * Returns the stored list itself, so a change to the result also changes impDoneList here.
	 */
	public List<PortSourceKeyImp> getImpDoneList() {
		return impDoneList;
	}

	public void setImpDoneList(List<PortSourceKeyImp> impDoneList) {
		this.impDoneList = impDoneList;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
}
