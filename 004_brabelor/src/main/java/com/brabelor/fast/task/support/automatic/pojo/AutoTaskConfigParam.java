/*
 * Holds a wide flat set of values as a mutable bean: codes and names for process, node and task,
 * parameter values in three forms, execution dates and users, result fields and several flags.
 * Each private field has a plain getter and setter that store or return the value unchanged, with
 * no validation and no link between fields. Most values are Strings that start as null, while
 * itemAuditFlag, messageMatchType and taskWaitFlag are ints that start at 0. Callers fill the
 * instance field by field, so any mix of set and unset fields is possible.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoTaskConfigParam extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String auditPostUser;
	private String C_INTERFACE;
	private String C_IS_SET_GLOAB_PARAM;
	private String code;
	/**
	 * exeDateFrom and exeDateTo are separate Strings with no ordering enforced; a From later than
	 * To is stored as given.
	 */
	private String exeDateFrom;
	private String exeDateTo;
	private String executeUser;
	private String extendInfo;
	/**
	 * Unlike the String flags, this int starts at 0, so an instance never given setItemAuditFlag
	 * reads the same as one set to 0.
	 */
	private int itemAuditFlag;
	private String itemParamID;
	private String key;
	private String menuCode;
	/**
	 * messageMatchType accepts any int; no range or allowed set is enforced here.
	 */
	private int messageMatchType;
	private String monitorNodeFlag;
	private String name;
	/**
	 * nodeCode and nodeName are set independently and are not kept in step.
	 */
	private String nodeCode;
	private String nodeName;
	private String paramCode;
	/**
	 * The three parameter value fields are independent; setting paramValueClob does not clear
	 * paramValue, so two of them can hold different text at once.
	 */
	private String paramValue;
	private String paramValueClob;
	private String paramValueP;
	private String procInstId;
	private String processCode;
	private String processName;
	private String processType;
	/**
	 * resultCode and resultMsg are set separately; nothing keeps a message in step with its code.
	 */
	private String resultCode;
	private String resultMsg;
	/**
	 * A String, not a boolean, so besides whatever values callers use it may also be null.
	 */
	private String skipFlag;
	private String subProcFlag;
	private String taskCode;
	private String taskDetail;
	private String taskId;
	/**
	 * taskId, taskInstId and procInstId are held apart; no link between them is checked.
	 */
	private String taskInstId;
	private String taskName;
	/**
	 * Held as text; nothing here parses it into a time or compares it with the execution dates.
	 */
	private String taskOverTime;
	private String taskTag;
	/**
	 * An int, so it cannot be null; any int is accepted.
	 */
	private int taskWaitFlag;
	/**
	 * updateDate and updateTime are two separate Strings; nothing combines or checks them
	 * together.
	 */
	private String updateDate;
	private String updateTime;
	/**
	 * values is a single String; no splitting into parts happens here.
	 */
	private String values;

	public String getAuditPostUser() {
		return auditPostUser;
	}

	public void setAuditPostUser(String auditPostUser) {
		this.auditPostUser = auditPostUser;
	}

	public String getC_INTERFACE() {
		return C_INTERFACE;
	}

	public void setC_INTERFACE(String C_INTERFACE) {
		this.C_INTERFACE = C_INTERFACE;
	}

	public String getC_IS_SET_GLOAB_PARAM() {
		return C_IS_SET_GLOAB_PARAM;
	}

	public void setC_IS_SET_GLOAB_PARAM(String C_IS_SET_GLOAB_PARAM) {
		this.C_IS_SET_GLOAB_PARAM = C_IS_SET_GLOAB_PARAM;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getExeDateFrom() {
		return exeDateFrom;
	}

	public void setExeDateFrom(String exeDateFrom) {
		this.exeDateFrom = exeDateFrom;
	}

	public String getExeDateTo() {
		return exeDateTo;
	}

	public void setExeDateTo(String exeDateTo) {
		this.exeDateTo = exeDateTo;
	}

	public String getExecuteUser() {
		return executeUser;
	}

	public void setExecuteUser(String executeUser) {
		this.executeUser = executeUser;
	}

	public String getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(String extendInfo) {
		this.extendInfo = extendInfo;
	}

	public int getItemAuditFlag() {
		return itemAuditFlag;
	}

	/**
	 * Accepts any int; no range check.
	 */
	public void setItemAuditFlag(int itemAuditFlag) {
		this.itemAuditFlag = itemAuditFlag;
	}

	public String getItemParamID() {
		return itemParamID;
	}

	public void setItemParamID(String itemParamID) {
		this.itemParamID = itemParamID;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public int getMessageMatchType() {
		return messageMatchType;
	}

	public void setMessageMatchType(int messageMatchType) {
		this.messageMatchType = messageMatchType;
	}

	public String getMonitorNodeFlag() {
		return monitorNodeFlag;
	}

	public void setMonitorNodeFlag(String monitorNodeFlag) {
		this.monitorNodeFlag = monitorNodeFlag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getParamValueClob() {
		return paramValueClob;
	}

	public void setParamValueClob(String paramValueClob) {
		this.paramValueClob = paramValueClob;
	}

	public String getParamValueP() {
		return paramValueP;
	}

	public void setParamValueP(String paramValueP) {
		this.paramValueP = paramValueP;
	}

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProcessType() {
		return processType;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getSkipFlag() {
		return skipFlag;
	}

	public void setSkipFlag(String skipFlag) {
		this.skipFlag = skipFlag;
	}

	public String getSubProcFlag() {
		return subProcFlag;
	}

	public void setSubProcFlag(String subProcFlag) {
		this.subProcFlag = subProcFlag;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskDetail() {
		return taskDetail;
	}

	public void setTaskDetail(String taskDetail) {
		this.taskDetail = taskDetail;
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

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskOverTime() {
		return taskOverTime;
	}

	public void setTaskOverTime(String taskOverTime) {
		this.taskOverTime = taskOverTime;
	}

	public String getTaskTag() {
		return taskTag;
	}

	public void setTaskTag(String taskTag) {
		this.taskTag = taskTag;
	}

	public int getTaskWaitFlag() {
		return taskWaitFlag;
	}

	public void setTaskWaitFlag(int taskWaitFlag) {
		this.taskWaitFlag = taskWaitFlag;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getValues() {
		return values;
	}

	/**
	 * Stores the argument as given, null included.
	 */
	public void setValues(String values) {
		this.values = values;
	}


}
