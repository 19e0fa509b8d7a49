/*
 * Carries a flat set of String fields named for process, task, port and node, plus one
 * String-to-String map, as a mutable bean. Each private field has a plain getter and setter that
 * pass the value through unchanged. The instanceStatus map is the only field holding a mutable
 * object, and it is shared by reference with whoever set it.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class TaskResultPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * beginTime, endTime and duration are three separate Strings; setting the two times leaves
	 * duration null unless setDuration is called too, and nothing checks that beginTime precedes
	 * endTime.
	 */
	private String beginTime;
	private String bizDate;
	private String C_BIND_DATA;
	private String C_INSTANCE_ID;
	private String C_PORT_CODE;
	private String C_PORT_CODE_P;
	private String C_PORT_NAME_ST;
	/**
	 * processCode and C_PROCESS_CODE are distinct fields; setting one does not fill the other.
	 */
	private String C_PROCESS_CODE;
	private String duration;
	private String endTime;
	/**
	 * Declared as the concrete HashMap type, so the setter accepts only a HashMap or a subclass
	 * such as LinkedHashMap, not any Map.
	 */
	private java.util.HashMap<String, String> instanceStatus;
	private String nodeCode;
	private String nodeName;
	private String parentCode;
	private String processCode;
	private String processInstanceId;
	private String processName;
	private String productCode;
	/**
	 * result and taskStatus are free text here; no set of allowed values is enforced.
	 */
	private String result;
	/**
	 * taskId, taskInstanceId and processInstanceId are held apart with no link checked between
	 * them.
	 */
	private String taskId;
	private String taskInstanceId;
	private String taskStatus;
	private String userCode;
	/**
	 * Its accessors are getdATA_TYPE and setdATA_TYPE, built from the field name as written; a
	 * rename must update both.
	 */
	private String dATA_TYPE;

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getBizDate() {
		return bizDate;
	}

	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}

	public String getC_BIND_DATA() {
		return C_BIND_DATA;
	}

	public void setC_BIND_DATA(String C_BIND_DATA) {
		this.C_BIND_DATA = C_BIND_DATA;
	}

	public String getC_INSTANCE_ID() {
		return C_INSTANCE_ID;
	}

	public void setC_INSTANCE_ID(String C_INSTANCE_ID) {
		this.C_INSTANCE_ID = C_INSTANCE_ID;
	}

	public String getC_PORT_CODE() {
		return C_PORT_CODE;
	}

	public void setC_PORT_CODE(String C_PORT_CODE) {
		this.C_PORT_CODE = C_PORT_CODE;
	}

	public String getC_PORT_CODE_P() {
		return C_PORT_CODE_P;
	}

	public void setC_PORT_CODE_P(String C_PORT_CODE_P) {
		this.C_PORT_CODE_P = C_PORT_CODE_P;
	}

	public String getC_PORT_NAME_ST() {
		return C_PORT_NAME_ST;
	}

	public void setC_PORT_NAME_ST(String C_PORT_NAME_ST) {
		this.C_PORT_NAME_ST = C_PORT_NAME_ST;
	}

	public String getC_PROCESS_CODE() {
		return C_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String C_PROCESS_CODE) {
		this.C_PROCESS_CODE = C_PROCESS_CODE;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public java.util.HashMap<String, String> getInstanceStatus() {
		return instanceStatus;
	}

	/**
	 * Stores the given map reference directly; entries put through the caller's map or through
	 * getInstanceStatus are seen by both sides.
	 */
	public void setInstanceStatus(java.util.HashMap<String, String> instanceStatus) {
		this.instanceStatus = instanceStatus;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskInstanceId() {
		return taskInstanceId;
	}

	public void setTaskInstanceId(String taskInstanceId) {
		this.taskInstanceId = taskInstanceId;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getdATA_TYPE() {
		return dATA_TYPE;
	}

	/**
	 * Stores the value as given, null included, with no trimming.
	 */
	public void setdATA_TYPE(String dATA_TYPE) {
		this.dATA_TYPE = dATA_TYPE;
	}


}
