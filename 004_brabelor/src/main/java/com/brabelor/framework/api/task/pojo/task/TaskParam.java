/*
 * Holds one task parameter: its id, code, key and name, the task and the item parameter it belongs
 * to, the user, extra info, and its value in three holders: paramValue, paramValueClob and a list
 * of strings. The class keeps these holders apart. Setting one neither fills nor clears the
 * others, so readers must know which one was set.
 */
package com.brabelor.framework.api.task.pojo.task;

import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskParam extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String code;
	private String extendInfo;
	private String id;
	private String itemParamID;
	private String key;
	private String name;
	private String paramValue;
	private String paramValueClob;
	private String taskID;
	private String userId;
	/**
	 * The list is stored and returned by reference, so changes made through the getter's result
	 * change this parameter.
	 */
	private List<String> values;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(String extendInfo) {
		this.extendInfo = extendInfo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}


}
