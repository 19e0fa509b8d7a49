/*
 * Carries the context for one task instance: its ProcessInstance, the task and task-instance ids,
 * the business and execution dates, a list of String codes, the AutoTaskConfigParam entries and a
 * cType String. Every field is a plain property with no checks.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import java.util.List;

public class AutomaticMatchInterfaceVo {

	/**
	 * Both dates are Strings, so their format is agreed between the code that sets them and the
	 * code that reads them; nothing here parses them.
	 */
	private String bizDate;
	private String exeDate;
	private List<String> intList;
	/**
	 * The config parameter list is kept by reference, so whoever fills it and whoever reads it
	 * share one list.
	 */
	private List<AutoTaskConfigParam> lstAutoTaskConfigParam;
	private ProcessInstance procInst;
	private String taskId;
	private String taskInstId;
	/**
	 * The accessors are spelled getcType and setcType. Under JavaBeans naming, renaming them to
	 * getCType would change the property name from cType to CType.
	 */
	private String cType;

	public String getBizDate() {
		return bizDate;
	}

	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}

	public String getExeDate() {
		return exeDate;
	}

	public void setExeDate(String exeDate) {
		this.exeDate = exeDate;
	}

	public List<String> getIntList() {
		return intList;
	}

	public void setIntList(List<String> intList) {
		this.intList = intList;
	}

	public List<AutoTaskConfigParam> getLstAutoTaskConfigParam() {
		return lstAutoTaskConfigParam;
	}

	public void setLstAutoTaskConfigParam(List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		this.lstAutoTaskConfigParam = lstAutoTaskConfigParam;
	}

	public ProcessInstance getProcInst() {
		return procInst;
	}

	public void setProcInst(ProcessInstance procInst) {
		this.procInst = procInst;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskInstId() {
		return taskInstId;
	}

	public void setTaskInstId(String taskInstId) {
		this.taskInstId = taskInstId;
	}

	public String getcType() {
		return cType;
	}

	public void setcType(String cType) {
		this.cType = cType;
	}


}
