/*
 * Serializable result message carrying an execute id, process instance id, current task id, result
 * text, function code, a finished flag and a list of BEN_RECORD rows.
 */
package com.brabelor.fast.task.support.task.pojo;

import com.brabelor.framework.api.common.co.BEN_RECORD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskExecResultMessage implements Serializable{
	private static final long serialVersionUID = 7935087077619222259L;
	private String executeId;
	private String procInstId;
	private String curTaskId;
	private String executeResult;
	private String funCode;
	
	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	/**
	 * Defaults to true, so a message counts as finished unless setFinished(false) is called.
	 */
	private boolean finished=true;
	
	/**
	 * Starts as an empty list, so callers can add rows without a null check unless setListRecord
	 * replaces it. It is protected, so subclasses can reach it directly.
	 */
	protected List<BEN_RECORD> listRecord =new ArrayList<>();
	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}

	public String getExecuteResult() {
		return executeResult;
	}

	public void setExecuteResult(String executeResult) {
		this.executeResult = executeResult;
	}
	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public String getCurTaskId() {
		return curTaskId;
	}

	public void setCurTaskId(String curTaskId) {
		this.curTaskId = curTaskId;
	}

	public List<BEN_RECORD> getListRecord() {
		return listRecord;
	}

	public void setListRecord(List<BEN_RECORD> listRecord) {
		this.listRecord = listRecord;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}
}
